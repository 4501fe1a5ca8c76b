/*
 * Non-cancelable update prompt with a title, content and two buttons whose clicks go to
 * UpdateListener, such as StoreLinkListener. Labels replace the layout text only when non-blank.
 * primaryColor and secondaryColor are color resource ids, where 0 keeps the layout color.
 * hidePrimary removes the left button. Every field is read once in createContentView during
 * onCreate, so later changes don't affect a dialog already created.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.view.View
import app.binding.DialogBaseBinding
import com.lorsavan.fast.R

class UpdateDialog(
  mContext: Context,
  @JvmField var title: String,
  @JvmField var content: String,
  @JvmField var primaryText: String?,
  @JvmField var secondaryText: String?,
  @JvmField var hidePrimary: Boolean,
  @JvmField var listener: UpdateListener?
) : BaseDialog<UpdateDialog>(mContext) {

  @JvmField var context: Context = mContext

  @JvmField var primaryColor = 0
  @JvmField var secondaryColor = 0

  override fun createContentView(): View {
    val root = View.inflate(context, R.layout.dialog_update, null)
    val baseBinding = DialogBaseBinding.bind(root)
    baseBinding.titleText.text = title
    baseBinding.contentText.text = content
    if (!primaryText.isNullOrBlank()) {
      baseBinding.leftButton.text = primaryText
    }
    if (!secondaryText.isNullOrBlank()) {
      baseBinding.rightButton.text = secondaryText
    }
    if (primaryColor != 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        baseBinding.leftButton.setTextColor(context.resources.getColor(primaryColor, null))
      } else {
        baseBinding.leftButton.setTextColor(context.resources.getColor(primaryColor))
      }
    }
    // GONE rather than INVISIBLE, so the left button takes no space. With hidePrimary true only
    // the right button remains. Because the dialog can't be cancelled, that button's listener, or
    // a dismiss call, is the only way to close it.
    if (hidePrimary) {
      baseBinding.leftButton.visibility = View.GONE
    } else {
      baseBinding.leftButton.visibility = View.VISIBLE
    }
    if (secondaryColor != 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        baseBinding.rightButton.setTextColor(context.resources.getColor(secondaryColor, null))
      } else {
        baseBinding.rightButton.setTextColor(context.resources.getColor(secondaryColor))
      }
    }
    val listener = this.listener
    // Without a listener neither button responds, and the non-cancelable dialog stays open.
    if (listener != null) {
      baseBinding.leftButton.setOnClickListener {
        listener.onPositiveClick(it, this)
      }
      baseBinding.rightButton.setOnClickListener {
        listener.onSecondaryClick(it, this)
      }
    }
    return baseBinding.root
  }

  override fun applyLayout() {
    super.applyLayout()
    // Overrides the flag that super.applyLayout set from dismissible, so dismissible has no effect
    // on this dialog.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  override fun onPrepare() {
  }

  interface UpdateListener {
    fun onPositiveClick(view: View, dialog: UpdateDialog)
    fun onSecondaryClick(view: View, dialog: UpdateDialog)
  }

  companion object {
    const val NO_COLOR = 0
  }
}
