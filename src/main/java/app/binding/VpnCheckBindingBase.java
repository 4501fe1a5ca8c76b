/*
 * Holds the included toolbar binding and the Lottie animation of the VPN check screen as final
 * fields; the 1 passed up reserves local field id 0 for the toolbar.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class VpnCheckBindingBase extends ViewDataBinding {

    public VpnCheckBindingBase(Object _bindingComponent, View _root
        ,ToolbarBinding toolbarInclude, LottieAnimationView vpnCheckLottie
){
        super(_bindingComponent, _root, 1);
        this.toolbarInclude = toolbarInclude;
        this.vpnCheckLottie = vpnCheckLottie;
    }
    public final ToolbarBinding toolbarInclude;
    public final LottieAnimationView vpnCheckLottie;
}
