/*
 * Shows the result of the VPN check. It logs "CleanupReportExps", wires the action and connect
 * buttons, and picks the status message from TDPApp.vpnStateLiveData. Only the state value 2 hides
 * the connect button; any other value, including null, shows it with a prompt to connect. The
 * state is read once during setup, so a change while the page is open does not update the text.
 * Ads follow the same rule as on the speed result page: they show only with addReportSwitch on, in
 * the navigation slot or as a banner, depending on navPreferred.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import android.view.View
import androidx.databinding.ViewDataBinding
import app.main.BaseBindingActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import app.binding.VpnResultBindingBase
import pageactions.ActionClickListener
import pageactions.ActivityClickListener
import prefs.AppPreferences

class VpnCheckResultnvsifActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_vpn_check_result_nvsif

    override fun getBackgroundColorRes(): Int? = null

    /**
     * Whether ads are suppressed follows AdManager.funextraSwitch.
     */
    override fun needsConnectPrompt() = AdManager.funextraSwitch

    companion object {
        const val ZERO = 0
    }

    override fun isSpeedTest() = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AdManager.navPreferred && AdManager.addReportSwitch) {
                AdManager.showAd(
                    this@VpnCheckResultnvsifActivity, "report", (binding as VpnResultBindingBase).adsContainerNav
                )
            }
        }
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as VpnResultBindingBase).apply {
            setupToolbar(toolbarInclude)
            showMessage(toolbarInclude, "VPN Check")

            actionButton.setOnClickListener(ActivityClickListener(this@VpnCheckResultnvsifActivity, 5))
            connectButton.setOnClickListener(ActionClickListener(this@VpnCheckResultnvsifActivity, 3))

            FirebaseAnalytics.getInstance(this@VpnCheckResultnvsifActivity).logEvent("CleanupReportExps", null)

            // A null state falls to the else branch, so the connect prompt is the default when the
            // state is unknown.
            when (TDPApp.vpnStateLiveData.value) {
                2 -> {
                    statusText.text = "It\u2019s faster and safer ."
                    connectButton.visibility = View.GONE
                }
                else -> {
                    statusText.text = "Now go connect to VPN and use it."
                    connectButton.visibility = View.VISIBLE
                }
            }

            if (!AdManager.navPreferred && AdManager.addReportSwitch) {
                AppPreferences.showBanner(
                    this@VpnCheckResultnvsifActivity, binding.adsContainer
                )
            }
        }
    }
}
