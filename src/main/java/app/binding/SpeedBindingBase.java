/*
 * Holds the speed screen's views: ad containers, download and upload speed texts, the server host,
 * flag and name, the clear, node and speed buttons, an info background and the included toolbar
 * binding. It also holds the SpeedViewModel that SpeedBinding reads these values from. Only the
 * view model field is not final.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.SpeedViewModel;

public abstract class SpeedBindingBase extends ViewDataBinding {
  public final FrameLayout adsContainer;

  public final FrameLayout adsContainerNav;

  public final TextView downloadSpeedText;

  public final View infoBackground;

  public final TextView hostText;

  public final ImageView countryFlag;

  public final TextView serverNameText;

  public final ImageView clearButton;

  public final ImageView nodeButton;

  public final ImageView speedButton;

  public final ToolbarBinding toolbarBinding;

  public final TextView uploadSpeedText;

  /**
   * Read once at the start of each SpeedBinding pass. Assigning it directly raises no dirty bit,
   * so the views refresh only when some other bit triggers a pass.
   */
  public SpeedViewModel mViewModel;

  public SpeedBindingBase(Object _bindingComponent, View _root,
      FrameLayout adsContainer, FrameLayout adsContainerNav, TextView downloadSpeedText,
      View infoBackground, TextView hostText, ImageView countryFlag, TextView serverNameText,
      ImageView clearButton, ImageView nodeButton, ImageView speedButton,
      ToolbarBinding toolbarBinding, TextView uploadSpeedText) {
    // The 4 is the number of observed local fields: the toolbar binding and three view model
    // LiveData, ids 0 to 3 in SpeedBinding.onFieldChange.
    super(_bindingComponent, _root, 4);
    this.adsContainer = adsContainer;
    this.adsContainerNav = adsContainerNav;
    this.downloadSpeedText = downloadSpeedText;
    this.infoBackground = infoBackground;
    this.hostText = hostText;
    this.countryFlag = countryFlag;
    this.serverNameText = serverNameText;
    this.clearButton = clearButton;
    this.nodeButton = nodeButton;
    this.speedButton = speedButton;
    this.toolbarBinding = toolbarBinding;
    this.uploadSpeedText = uploadSpeedText;
  }

  /**
   * Subclasses store the model and mark it for rebinding.
   */
  public abstract void setViewModel(SpeedViewModel viewModel);
}
