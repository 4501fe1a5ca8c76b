/*
 * Shared base for the app's dialogs. onCreate asks the subclass for its view, sets it, then calls
 * applyLayout. When the window attributes exist, applyLayout runs onPrepare and makes the window
 * centered, wrap-content high and 88% of the screen width. Subclasses that override applyLayout
 * call super first, so their own cancelable settings win.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.lorsavan.fast.R

abstract class BaseDialog<T>(
  @JvmField val mContext: Context
) : Dialog(mContext, R.style.Widget_App_Dialog) {

  @JvmField var dismissible = true

  abstract fun createContentView(): View?
  abstract fun onPrepare()

  fun setTextColorRes(view: TextView, resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      view.setTextColor(mContext.getResources().getColor(resId, null))
    } else {
      view.setTextColor(mContext.getResources().getColor(resId))
    }
  }

  /**
   * Final, so no subclass can skip the check; dismissing is ignored while the host Activity is
   * finishing.
   */
  final override fun dismiss() {
    if (this.mContext is Activity) {
      if (this.mContext.isFinishing()) return
    }
    super.dismiss()
  }

  public final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val inflate = createContentView()
    if (inflate != null) {
      setContentView(inflate)
    }
    applyLayout()
  }

  open fun applyLayout() {
    val param = getWindow()?.getAttributes()
    if (param != null) {
      onPrepare()
      val screenWidth = DialogUtils.getScreenWidth(this.mContext)
      // Worked example: a 1080-pixel-wide screen gives 950 (1080 × 0.88 = 950.4, truncated).
      val width = screenWidth?.times(0.88f)?.toInt() ?: 0
      param.width = if (width == 0) (0.88f).toInt() else width
      param.height = WindowManager.LayoutParams.WRAP_CONTENT
      param.gravity = Gravity.CENTER
    }
    getWindow()?.setAttributes(param)
    // Applied after onPrepare, so a subclass may change dismissible there before it takes effect.
    setCancelable(dismissible)
  }
}
