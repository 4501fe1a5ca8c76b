/*
 * Non-cancelable dialog showing a title and optional content text; tapping the content text calls
 * ClickListener with the view and this dialog. textColor and content are read once in
 * createContentView during onCreate, so set them before the dialog is shown.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.view.View
import app.binding.AgreeDialogBinding
import com.lorsavan.fast.R

class AgreeDialog(
  @JvmField var context: Context,
  @JvmField var title: String?,
  @JvmField var listener: ClickListener?
) : BaseDialog<AgreeDialog>(context) {

  /**
   * Color resource id; 0 keeps the layout's color.
   */
  @JvmField var textColor = 0
  @JvmField var content: String? = ""

  override fun createContentView(): View {
    val inflate = View.inflate(context, R.layout.dialog_agree, null)
    val contentView = AgreeDialogBinding.bind(inflate)
    contentView.titleText.text = title
    // Null or blank content keeps the layout's default text.
    if (!content.isNullOrBlank()) {
      contentView.contentText.text = content
    }
    if (textColor != 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        contentView.contentText.setTextColor(context.resources.getColor(textColor, null))
      } else {
        contentView.contentText.setTextColor(context.resources.getColor(textColor))
      }
    }
    // Copied to a local so the lambda uses the listener present at creation; later changes to the
    // field don't reach the bound view.
    val listener = this.listener
    if (listener != null) {
      contentView.contentText.setOnClickListener {
        listener.onClick(it, this)
      }
    }
    return contentView.root
  }

  override fun applyLayout() {
    super.applyLayout()
    // Runs after super so these override the cancelable flag that BaseDialog.applyLayout sets from
    // dismissible.
    setCanceledOnTouchOutside(false)
    setCancelable(false)
  }

  override fun onPrepare() {
  }

  fun interface ClickListener {
    fun onClick(view: View?, dialog: AgreeDialog?)
  }
}
