/*
 * Base for the compact ad layout, holding the body, call-to-action, icon and title views and the
 * bind helpers that attach to an inflated tdp_ads_layout view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorsavan.fast.R;

public abstract class NativeAdCompactBindingBase extends ViewDataBinding {
  public static final int bindingFlags = 0;

  public final TextView adBody;

  public final TextView adCallToAction;

  public final ImageView adIcon;

  public final TextView adTitle;

  public NativeAdCompactBindingBase(Object _bindingComponent, View _root,
      TextView adBody, TextView adCallToAction, ImageView adIcon, TextView adTitle) {
    super(_bindingComponent, _root, 0);
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
  }

  public static NativeAdCompactBindingBase bind(View view) {
    // Falls back to whatever component DataBindingUtil holds as the default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NativeAdCompactBindingBase bind(View view, Object component) {
    // The cast fails with ClassCastException when the binding for tdp_ads_layout is of another
    // type.
    return (NativeAdCompactBindingBase) ViewDataBinding.bind(component, view, R.layout.tdp_ads_layout);
  }
}
