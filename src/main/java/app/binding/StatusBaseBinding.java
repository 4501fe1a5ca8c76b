package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.SpeedViewModel;

/**
 * Status screen views with a SpeedViewModel and an included toolbar. The 3 passed to super is the
 * number of observable slots, so registration ids must stay within 0 to 2.
 */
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
     * Set through setViewModel, which marks the binding dirty. Assigning this field directly
     * schedules no rebind.
     */
    public SpeedViewModel viewModel;

    public StatusBaseBinding(Object obj, View view, FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, View view2, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, ToolbarBinding toolbarBinding, TextView textView4) {
        super(obj, view, 3);
        this.adsContainer = frameLayout;
        this.adsContainerNav = frameLayout2;
        this.durationText = textView;
        this.infoBackground = view2;
        this.serverHostText = textView2;
        this.countryText = textView3;
        this.clearButton = imageView;
        this.reconnectButton = imageView2;
        this.speedButton = imageView3;
        this.toolbar = toolbarBinding;
        this.trafficNameText = textView4;
    }

    public abstract void setViewModel(SpeedViewModel speedViewModel);
}
