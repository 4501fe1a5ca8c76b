/*
 * Holds the views of a screen that pairs a Lottie animation with a status text and an included
 * toolbar binding; all three are set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBindingBase extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final TextView statusText;

  public final ToolbarBinding toolbarBinding;

  public LottieBindingBase(Object _bindingComponent, View _root,
      LottieAnimationView animationView, TextView statusText, ToolbarBinding toolbarBinding) {
    // The 1 asks ViewDataBinding to reserve one observed local field slot.
    super(_bindingComponent, _root, 1);
    this.animationView = animationView;
    this.statusText = statusText;
    this.toolbarBinding = toolbarBinding;
  }
}
