/*
 * Declares the included toolbar layout's view references for a concrete subclass to supply. Parent
 * bindings for the location, result and server list screens hold it as a nested binding and reach
 * the toolbar's views through these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the included toolbar layout: the toolbar, its title, the flag and host block and the
 * refresh button. No observable fields are tracked, which matches the 0 passed to super.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final TextView hostText;
    public final ImageView flagImage;
    public final LinearLayout nationLayout;
    public final ImageView refreshButton;
    public final Toolbar toolbar;
    public final TextView message;

    /**
     * Only stores the views; any binding logic lives in the concrete subclass.
     */
    public ToolbarBinding(Object obj, View view, TextView hostText, ImageView flagImage, LinearLayout nationLayout, ImageView refreshButton, Toolbar toolbar, TextView message) {
        super(obj, view, 0);
        this.hostText = hostText;
        this.flagImage = flagImage;
        this.nationLayout = nationLayout;
        this.refreshButton = refreshButton;
        this.toolbar = toolbar;
        this.message = message;
    }
}
