/*
 * Kind 0 shows a RatingDialog with no texts and hands its result to FeedbackDialogListener. Every
 * other kind, not just 1, opens AppSettings.PRIVACY_URL through an ACTION_VIEW intent.
 */
package pageactions

import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.RatingDialog
import app.main.AppSettings
import app.pageactions.FeedbackDialogListener
import com.lorsavan.fast.page.SettingActivity

/**
 * Settings rows; kind 0 rates the app, 1 opens the privacy policy.
 */
class SettingsClickListener(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            RatingDialog(activity, null, null, null, FeedbackDialogListener(activity)).show()
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppSettings.PRIVACY_URL)))
        }
    }
}
