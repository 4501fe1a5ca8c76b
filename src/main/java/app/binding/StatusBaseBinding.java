/*
 * Parent type for the connection status screen. It holds ad containers, the duration, host,
 * country and traffic name text views, an info background view, the speed, clear and reconnect
 * buttons, the included toolbar binding and a SpeedViewModel variable. The 3 passed to the super
 * constructor reserves three observed slots. StatusBinding observes LiveData in slot 0 (duration)
 * and slot 2 (selected server), and handles slot 1 only in onFieldChange.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.SpeedViewModel;

public abstract class StatusBaseBinding extends ViewDataBinding {
    public final FrameLayout adsContainer;
    public final FrameLayout adsContainerNav;
    public final TextView durationText;
    public final View infoBackground;
    public final TextView serverHostText;
    public final TextView countryText;
    public final ImageView clearButton;
    public final ImageView reconnectButton;
    public final ImageView speedButton;
    public final ToolbarBinding toolbar;
    public final TextView trafficNameText;
    /**
     * Assigned by StatusBinding.setViewModel and read at the start of each binding pass.
     */
    public SpeedViewModel viewModel;

    public StatusBaseBinding(Object obj, View view, FrameLayout adsContainer, FrameLayout adsContainerNav, TextView durationText, View infoBackground, TextView serverHostText, TextView countryText, ImageView clearButton, ImageView reconnectButton, ImageView speedButton, ToolbarBinding toolbar, TextView trafficNameText) {
        super(obj, view, 3);
        this.adsContainer = adsContainer;
        this.adsContainerNav = adsContainerNav;
        this.durationText = durationText;
        this.infoBackground = infoBackground;
        this.serverHostText = serverHostText;
        this.countryText = countryText;
        this.clearButton = clearButton;
        this.reconnectButton = reconnectButton;
        this.speedButton = speedButton;
        this.toolbar = toolbar;
        this.trafficNameText = trafficNameText;
    }

    public abstract void setViewModel(SpeedViewModel speedViewModel);
}
