/*
 * Shows the speed test result. The speed comes from the "speed" intent extra, SpeedResultCoroutine
 * is launched with the binding and the activity, and a "TestReportExps" event is logged. The
 * speedKey button goes to ClickHandler with code 6. Ads appear only when AdManager.addReportSwitch
 * is on: in the navigation slot on focus gain, or as a banner, depending on navPreferred. With the
 * switch off, neither ad shows.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.main.BaseBindingActivity
import clicks.ClickHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsavan.fast.R
import app.binding.SpeedResultBindingBase
import kotlinx.coroutines.launch
import app.pageactions.SpeedResultCoroutine
import prefs.AppPreferences

class SpeedTestResultASDActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_speed_test_result_asdactivity

    var speed = ZERO

    override fun getBackgroundColorRes(): Int? = null

    override fun isSpeedTest() = true

    /**
     * Whether ads are suppressed follows AdManager.funextraSwitch instead of being fixed.
     */
    override fun needsConnectPrompt() = AdManager.funextraSwitch

    companion object {
        const val ZERO = 0
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AdManager.navPreferred && AdManager.addReportSwitch) {
                AdManager.showAd(
                    this@SpeedTestResultASDActivity, "report", (binding as SpeedResultBindingBase).adsContainerNav
                )
            }
        }
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as SpeedResultBindingBase).apply {
            // Without the extra, a random whole value from 300 to 800 inclusive is used, for
            // example 512.
            speed = intent.getIntExtra("speed", (300..800).random())
            setupToolbar(toolbarInclude)
            showMessage(toolbarInclude, "Speed test")

            speedKey.setOnClickListener(ClickHandler(this@SpeedTestResultASDActivity, 6))

            FirebaseAnalytics.getInstance(this@SpeedTestResultASDActivity).logEvent("TestReportExps", null)

            binding.run {
                // The coroutine is started from lifecycleScope, so it is cancelled when the
                // activity is destroyed.
                this@SpeedTestResultASDActivity.lifecycleScope.launch(
                    block = SpeedResultCoroutine(this, this@SpeedTestResultASDActivity)
                )
            }

            // This is the exact opposite of the focus check on navPreferred, so at most one of the
            // two ad slots is used while addReportSwitch is on.
            if (!AdManager.navPreferred && AdManager.addReportSwitch) {
                AppPreferences.showBanner(
                    this@SpeedTestResultASDActivity, binding.adsContainer
                )
            }
        }
    }
}
