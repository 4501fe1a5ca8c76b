/*
 * Runs the speed test animation. Setup logs "TestExps", sets the status text to a speed of 0, and
 * starts the Lottie animation and a SpeedTestCountDownTimer, which receives the binding and the
 * activity. While testing is true, pressing back asks for confirmation through ExitDialog, and
 * confirming cancels the timer before leaving. The timer is also cancelled in onDestroy, so it
 * does not keep running after the page is gone.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import androidx.databinding.ViewDataBinding
import app.main.BaseBindingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsavan.fast.R
import app.binding.LottieBindingBase
import app.dialog.ExitDialog
import app.pageactions.SpeedTestCountDownTimer

class SpeedTestASDActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_speed_test_asdactivity

    /**
     * This is set to true when the test starts in initView. It is the only thing that decides
     * whether back shows the exit dialog.
     */
    var testing = false

    var speedValue = ZERO

    var dialog: ExitDialog? = null

    var timer: SpeedTestCountDownTimer? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * Whether ads are suppressed follows AdManager.funextraSwitch instead of being fixed.
     */
    override fun needsConnectPrompt() = AdManager.funextraSwitch

    override fun getBackgroundColorRes(): Int? = null

    override fun onBackPressed() {
        if (testing) {
            dialog = ExitDialog(
                this@SpeedTestASDActivity, OK@ { _, dialog ->
                    dialog.dismiss()
                    timer?.cancel()

                    // Inside this lambda, super.onBackPressed calls the base activity's handler
                    // directly, so the testing check above is skipped.
                    super.onBackPressed()
                }, { _, dialog ->
                    dialog.dismiss()
                }
            ).apply { show() }
        } else {
            super.onBackPressed()
        }
    }

    /** However the page closes, the timer stops with it. */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as LottieBindingBase).apply {
            setupToolbar(toolbarBinding)
            showMessage(toolbarBinding, "Speed test")

            statusText.text = getString(R.string.speed, 0)

            FirebaseAnalytics.getInstance(this@SpeedTestASDActivity).logEvent("TestExps", null)

            binding.run {
                testing = true
                animationView.playAnimation()
                timer = SpeedTestCountDownTimer(this, this@SpeedTestASDActivity)
                timer?.start()
            }
        }
    }
}
