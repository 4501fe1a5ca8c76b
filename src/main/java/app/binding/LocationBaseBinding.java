/*
 * Holds the location screen's view references for a concrete subclass: two ad frames, the city,
 * country and region texts, and the included toolbar's nested binding. The constructor only stores
 * what the subclass resolves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * IP location screen views with an included toolbar. The 1 passed to super allows a single
 * observable slot, id 0, the toolbar.
 */
public abstract class LocationBaseBinding extends ViewDataBinding {
    public final FrameLayout adsContainer;
    public final FrameLayout adsContainerBan;
    public final TextView cityContent;
    public final TextView countryContent;
    public final TextView regionContent;
    /**
     * A nested binding rather than a view, so the toolbar's views are reached through its own
     * fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Arguments are stored as given, including any nulls.
     */
    public LocationBaseBinding(Object obj, View view, FrameLayout adsContainer, FrameLayout adsContainerBan, TextView cityContent, TextView countryContent, TextView regionContent, ToolbarBinding toolbar) {
        super(obj, view, 1);
        this.adsContainer = adsContainer;
        this.adsContainerBan = adsContainerBan;
        this.cityContent = cityContent;
        this.countryContent = countryContent;
        this.regionContent = regionContent;
        this.toolbar = toolbar;
    }
}
