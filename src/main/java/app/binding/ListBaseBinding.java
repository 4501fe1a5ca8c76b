/*
 * Parent type for a list screen binding. It holds two ad containers, a list text view, a retry
 * button and the nested toolbar binding. The 1 passed to the super constructor reserves one
 * observed slot, which the subclass's onFieldChange handles as local field 0.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {
    public final FrameLayout adsContainer;
    public final FrameLayout adsContainerNav;
    public final TextView serverListText;
    public final ToolbarBinding toolbar;
    public final TextView tryAgainButton;

    public ListBaseBinding(Object obj, View view, FrameLayout adsContainer, FrameLayout adsContainerNav, TextView serverListText, ToolbarBinding toolbar, TextView tryAgainButton) {
        super(obj, view, 1);
        this.adsContainer = adsContainer;
        this.adsContainerNav = adsContainerNav;
        this.serverListText = serverListText;
        this.toolbar = toolbar;
        this.tryAgainButton = tryAgainButton;
    }
}
