/*
 * Counts down three seconds on the speed-test page and shows a random figure on each tick. When
 * the countdown ends it stores a final random speed, pauses the animation and passes that speed to
 * the result page.
 */
package app.pageactions

import android.content.Intent
import android.os.CountDownTimer
import app.ads.AdManager
import app.binding.LottieBindingBase
import com.lorsavan.fast.R
import com.lorsavan.fast.page.SpeedTestASDActivity
import com.lorsavan.fast.page.SpeedTestResultASDActivity

class SpeedTestCountDownTimer(
    private val binding: LottieBindingBase,
    private val activity: SpeedTestASDActivity,
) : CountDownTimer(3000, 1000) {
    override fun onTick(  // 每秒调用
        millisUntilFinished: Long,
    ) {
        binding.statusText.text = activity.getString(
            R.string.speed,
            (300.. 800).random(),
        )
    }

    override fun onFinish() {
        activity.testing = false
        activity.dialog?.dismiss()
        activity.speedValue = (300.. 800).random()
        (activity.binding as LottieBindingBase).animationView.pauseAnimation()

        // 跳转到结果界面
        val i = Intent(activity, SpeedTestResultASDActivity::class.java)
        i.putExtra("speed", activity.speedValue)
        activity.startActivity(i)
        activity.finish()
        // The ad request runs after finish(), and only while the switch is on.
        if (AdManager.funcactSwitch) {
            AdManager.showAd(activity, "connect")
        }
    }
}
