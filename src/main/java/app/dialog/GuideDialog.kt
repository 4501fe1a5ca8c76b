/*
 * Non-cancelable dialog that inflates the guide layout and wires its single agree button to
 * onClick, passing the view and this dialog.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.binding.PolicyBaseBinding
import com.lorsavan.fast.R

class GuideDialog(
  mContext: Context,
  @JvmField val onClick: ((View, GuideDialog) -> Unit)?
) : BaseDialog<GuideDialog>(mContext) {

  @JvmField val context: Context = mContext

  override fun createContentView(): View {
    val root = View.inflate(context, R.layout.dialog_guide, null)
    val binding = PolicyBaseBinding.bind(root)
    // With a null onClick the agree button has no handler, and since back and outside touches are
    // disabled, the dialog stays until dismiss is called.
    if (onClick != null) {
      binding.agreeButton.setOnClickListener {
        onClick.invoke(it, this)
      }
    }
    return binding.root
  }

  override fun applyLayout() {
    super.applyLayout()
    setCanceledOnTouchOutside(false)
    setCancelable(false)
  }

  override fun onPrepare() {
  }

  companion object {
    const val NO_COLOR = 0
  }
}
