/*
 * Two-button message dialog with optional button labels and text colors. Each button forwards its
 * click to CommonListener with the view and this dialog. The dialog does not dismiss itself, so
 * the listener decides. leftColor and rightColor hold color resource ids, and NO_COLOR keeps the
 * layout color. All settings are read once in createContentView, so they must be set before the
 * dialog is shown.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.view.View
import app.binding.CommonDialogBinding
import com.lorsavan.fast.R

class CommonDialog(
  @JvmField var context: Context,
  @JvmField var message: String?,
  @JvmField var leftText: String?,
  @JvmField var rightText: String?,
  @JvmField var listener: CommonListener?
) : BaseDialog<CommonDialog>(context) {

  @JvmField var leftColor = NO_COLOR
  @JvmField var rightColor = NO_COLOR

  override fun createContentView(): View {
    val inflate = View.inflate(context, R.layout.dialog_common, null)
    val contentView = CommonDialogBinding.bind(inflate)
    // API 23 and later use the getColor(id, theme) overload with a null theme; older versions use
    // the single-argument form.
    if (leftColor != NO_COLOR) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        contentView.leftButton.setTextColor(context.resources.getColor(leftColor, null))
      } else {
        contentView.leftButton.setTextColor(context.resources.getColor(leftColor))
      }
    }
    if (rightColor != NO_COLOR) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        contentView.rightButton.setTextColor(context.resources.getColor(rightColor, null))
      } else {
        contentView.rightButton.setTextColor(context.resources.getColor(rightColor))
      }
    }
    // The message is set even when null, unlike the button labels, which keep the layout text when
    // blank.
    contentView.messageText.text = message
    if (!leftText.isNullOrBlank()) {
      contentView.leftButton.text = leftText
    }
    if (!rightText.isNullOrBlank()) {
      contentView.rightButton.text = rightText
    }
    val listener = this.listener
    // Without a listener neither button has a click handler, so clicks do nothing and the dialog
    // stays open.
    if (listener != null) {
      contentView.leftButton.setOnClickListener {
        listener.onLeftClick(it, this)
      }
      contentView.rightButton.setOnClickListener {
        listener.onRightClick(it, this)
      }
    }
    return contentView.root
  }

  override fun onPrepare() {
  }

  interface CommonListener {
    fun onLeftClick(view: View, dialog: CommonDialog)
    fun onRightClick(view: View, dialog: CommonDialog)
  }

  companion object {
    const val NO_COLOR = 0
  }
}
