/*
 * Non-cancelable rating dialog. The rating bar's changes are stored in rating, the left button
 * reports the stored value to RatingListener, and the right button dismisses the dialog. Labels,
 * colors and title are read once in createContentView, so set them before showing.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.binding.RatingBaseBinding
import com.lorsavan.fast.R

class RatingDialog(
  @JvmField var context: Context,
  @JvmField var title: String?,
  @JvmField var leftText: String?,
  @JvmField var rightText: String?,
  @JvmField var listener: RatingListener?
) : BaseDialog<RatingDialog>(context) {

  /**
   * Starts at 3.0 and changes only through the bar's listener, so a left click before any change
   * reports 3.0.
   */
  @JvmField var rating = 3.0f

  @JvmField var leftColor = NO_COLOR

  @JvmField var rightColor = NO_COLOR

  override fun createContentView(): View {
    val root = View.inflate(context, R.layout.dialog_rating, null)
    val contentView = RatingBaseBinding.bind(root)
    if (!rightText.isNullOrBlank()) {
      contentView.rightButton.text = rightText
    }
    if (leftColor != NO_COLOR) {
      setTextColorRes(contentView.leftButton, leftColor)
    }
    if (rightColor != NO_COLOR) {
      setTextColorRes(contentView.rightButton, rightColor)
    }
    // The title fills contentText, not a separate title view; a null or blank title keeps the
    // layout text.
    if (!title.isNullOrBlank()) {
      contentView.contentText.text = title
    }
    if (!leftText.isNullOrBlank()) {
      contentView.leftButton.text = leftText
    }
    contentView.ratingBar.setOnRatingChangeListener { _, rating, _ ->
      this.rating = rating
    }
    // The left button doesn't dismiss; the listener gets the dialog so it can.
    contentView.leftButton.setOnClickListener { listener?.onRatingChanged(rating, this) }
    contentView.rightButton.setOnClickListener { dismiss() }
    return contentView.root
  }

  override fun applyLayout() {
    super.applyLayout()
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  override fun onPrepare() {
  }

  interface RatingListener {
    fun onRatingChanged(rating: Float, dialog: RatingDialog)
  }

  companion object {
    const val NO_COLOR = 0
  }
}
