/*
 * Handles a rating chosen in the rating dialog. Ratings above 3 open the store page, and lower
 * ones open an email chooser for feedback. The dialog is closed either way.
 */
package app.pageactions

import android.content.Intent
import android.net.Uri
import app.dialog.RatingDialog
import app.main.AppSettings
import com.lorsavan.fast.page.SettingActivity

class FeedbackDialogListener(
    private val activity: SettingActivity,
) : RatingDialog.RatingListener {

    override fun onRatingChanged(rating: Float, dialog: RatingDialog) {
        // Exactly 3.0 counts as low and goes to the email branch, while 3.5 goes to the store.
        if (rating > 3.0f) {
            // 使用 android.content.Intent 来启动商店页面
            val uri = Uri.parse(AppSettings.PLAY_STORE_URL)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            val intent = Intent.createChooser(goToMarket, "")
            intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } else {
            //邮件
            val recipients = arrayOf("support@feedback.example")
            //跳转
            try {
                //选择发邮件意图
                var emailIntent = Intent(Intent.ACTION_SENDTO)
                //设置数据
                emailIntent.data = Uri.parse("mailto:");
                //设置接收发方
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients)
                //设置接收收标题
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "feedback")
                // SENDTO with a bare mailto URI limits the choice to mail apps, and the address
                // and subject travel as extras.
                val intent = Intent.createChooser(emailIntent, "")
                intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } catch (e: Exception) {
                // A failure to start the email chooser is only logged, and the dialog still closes
                // below.
                e.printStackTrace()
            }
        }
        dialog.dismiss()
    }
}
