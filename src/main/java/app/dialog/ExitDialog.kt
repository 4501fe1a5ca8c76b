/*
 * Two-button dialog whose buttons call the given lambdas with the view and this dialog; the left
 * lambda may be null, the right one is required. applyLayout is not overridden, so the dialog
 * stays cancelable.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.binding.ExitDialogBinding
import com.lorsavan.fast.R

class ExitDialog(mContext: Context, @JvmField val onLeftClick: ((View, ExitDialog) -> Unit)?, @JvmField val onRightClick: (View, ExitDialog) -> Unit) :
  BaseDialog<ExitDialog>(mContext) {

  @JvmField val context: Context = mContext

  override fun createContentView(): View {
    val inflate = View.inflate(context, R.layout.dialog_exit, null)
    val contentView = ExitDialogBinding.bind(inflate)
    // A null onLeftClick makes the left button do nothing; neither button dismisses the dialog by
    // itself.
    contentView.leftButton.setOnClickListener { onLeftClick?.invoke(it, this) }
    contentView.rightButton.setOnClickListener { onRightClick(it, this) }
    return contentView.root
  }

  override fun onPrepare() {
  }

  companion object {
    const val NO_COLOR = 0
  }
}
