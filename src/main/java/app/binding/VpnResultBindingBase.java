/*
 * Declares the VPN check result screen's view references for a concrete subclass: two ad frames, a
 * connect button, a status text, an action image and the toolbar's nested binding, each stored as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * VPN check result views with an included toolbar. The 1 passed to super is the single observed
 * local field, the toolbar.
 */
public abstract class VpnResultBindingBase extends ViewDataBinding {
    public final FrameLayout adsContainer;
    public final FrameLayout adsContainerNav;
    public final TextView connectButton;
    public final TextView statusText;
    /**
     * Called toolbarInclude here, while LocationBaseBinding names its nested toolbar binding
     * toolbar and SelectNodeBinding reaches its own as toolbarBinding.
     */
    public final ToolbarBinding toolbarInclude;
    public final ImageView actionButton;

    public VpnResultBindingBase(Object obj, View view, FrameLayout adsContainer, FrameLayout adsContainerNav, TextView connectButton, TextView statusText, ToolbarBinding toolbarInclude, ImageView actionButton) {
        super(obj, view, 1);
        this.adsContainer = adsContainer;
        this.adsContainerNav = adsContainerNav;
        this.connectButton = connectButton;
        this.statusText = statusText;
        this.toolbarInclude = toolbarInclude;
        this.actionButton = actionButton;
    }
}
