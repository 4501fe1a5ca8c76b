/*
 * Base for the native ad layout with a media view. It keeps the body, call-to-action, icon, media
 * and title views, and offers bind helpers that attach a binding to an already inflated view of
 * tdp_ads_layout1.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;

import com.lorsavan.fast.R;

public abstract class NativeAdBindingBase extends ViewDataBinding {
  public static final int bindingFlags = 0;

  public final TextView adBody;

  public final TextView adCallToAction;

  public final ImageView adIcon;

  public final MediaView adMedia;

  public final TextView adTitle;

  public NativeAdBindingBase(Object _bindingComponent, View _root,
      TextView adBody, TextView adCallToAction, ImageView adIcon, MediaView adMedia,
      TextView adTitle) {
    // Zero observed local fields, because this binding watches no observables.
    super(_bindingComponent, _root, 0);
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
  }

  public static NativeAdBindingBase bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static NativeAdBindingBase bind(View view, Object component) {
    // The cast throws ClassCastException if the binding created for tdp_ads_layout1 is not of this
    // type.
    return (NativeAdBindingBase) ViewDataBinding.bind(component, view, R.layout.tdp_ads_layout1);
  }
}
