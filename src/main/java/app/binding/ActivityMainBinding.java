/*
 * Holds the home screen's view references for a concrete subclass, which resolves every view and
 * passes it to the constructor. The constructor only stores the views in final fields. How
 * viewModel is assigned, and what rebind follows, is left to the subclass's setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import viewmodel.ConnectViewModel;

/**
 * Base for the home screen binding: the connect animation and entries, the status text, the
 * connected panel with its timer, and the view model set through setViewModel. Nothing is
 * observed, which matches the 0 passed to super.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout adsContainer;
    public final LinearLayout clearLay;
    public final LottieAnimationView animationView;
    public final TextView connectTip;
    public final ImageView statusIcon;
    public final ImageView serverListIcon;
    public final ImageView nationIcon;
    public final TextView nationName;
    public final LinearLayout connectLay;
    public final LinearLayout speedLay;
    public final TextView statusText;
    public final View connectedPanel;
    public final TextView connectedTimer;
    public final View mainContent;
    /**
     * Not final and not assigned in this class, so it reads null until a subclass stores a model.
     */
    public ConnectViewModel viewModel;

    /**
     * Each argument is stored as given; a view missing from the layout arrives as null and stays
     * null.
     */
    public ActivityMainBinding(Object obj, View view, FrameLayout adsContainer, LinearLayout clearLay, LottieAnimationView animationView, TextView connectTip, ImageView statusIcon, ImageView serverListIcon, ImageView nationIcon, TextView nationName, LinearLayout connectLay, LinearLayout speedLay, TextView statusText, View connectedPanel, TextView connectedTimer, View mainContent) {
        super(obj, view, 0);
        this.adsContainer = adsContainer;
        this.clearLay = clearLay;
        this.animationView = animationView;
        this.connectTip = connectTip;
        this.statusIcon = statusIcon;
        this.serverListIcon = serverListIcon;
        this.nationIcon = nationIcon;
        this.nationName = nationName;
        this.connectLay = connectLay;
        this.speedLay = speedLay;
        this.statusText = statusText;
        this.connectedPanel = connectedPanel;
        this.connectedTimer = connectedTimer;
        this.mainContent = mainContent;
    }

    /**
     * Abstract, so each concrete binding decides how the model is kept and rebound.
     */
    public abstract void setViewModel(ConnectViewModel viewModel);
}
