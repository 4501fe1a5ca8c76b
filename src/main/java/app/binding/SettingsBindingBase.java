/*
 * Holds the settings screen's rate, share, about and privacy rows plus the included toolbar
 * binding, all fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {
  public final LinearLayout aboutLayout;

  public final LinearLayout privacyLayout;

  public final LinearLayout rateLayout;

  public final LinearLayout shareLayout;

  public final ToolbarBinding toolbarBinding;

  public SettingsBindingBase(Object _bindingComponent, View _root,
      LinearLayout aboutLayout, LinearLayout privacyLayout, LinearLayout rateLayout,
      LinearLayout shareLayout, ToolbarBinding toolbarBinding) {
    // The 1 reserves the single observed local field that SettingsBinding.onFieldChange routes to
    // the toolbar as id 0.
    super(_bindingComponent, _root, 1);
    this.aboutLayout = aboutLayout;
    this.privacyLayout = privacyLayout;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.toolbarBinding = toolbarBinding;
  }
}
