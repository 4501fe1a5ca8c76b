/*
 * Home screen that wires the connect and speed-test buttons to their flows and shows the home ad.
 * It observes the selected server, the connection timer and vpnStateLiveData. The three flags
 * carry a connect or disconnect attempt across state changes. updateConnectionState and
 * onConnectResult read and clear them, so each attempt opens its report page only once. onDestroy
 * saves the running count so a later screen can resume the timer.
 */
package com.lorsavan.fast.page

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.binding.ActivityMainBinding
import app.dialog.ExitDialog
import app.dialog.GuideDialog
import app.dispatch.MultiTaskHandler
import app.main.BaseBindingActivity
import app.pageactions.MainInitCollector
import app.pageactions.MainShowBindingView
import app.pageactions.MainSpeedTestFlow
import app.pageactions.MainVpnConnectFlow
import app.ui.view.PingViews
import app.util.SharedPrefs
import app.vpn.server.AbnormalConnectionTipAction
import app.vpn.server.VpsUtils
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import kotlinx.coroutines.launch
import viewmodel.ConnectViewModel
import vpn.tooduproxy.fast.dfemie.kokm.NisedMowqe

/**
 * Home screen: connect and disconnect, the selected server, the connected timer, the entries to
 * the other pages and the home native ad. Connection states arrive through vpnStateLiveData and are
 * drawn by MultiTaskHandler kind 11.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    /**
     * True from a connect tap until the connected animation has ended.
     */
    var finishState = false

    /**
     * Set when state 1 (preparation) is seen, so the next connected state plays the animation and
     * opens the report.
     */
    @JvmField
    var hasStartedConnecting = false

    /**
     * Set by a disconnect tap, so the next idle state opens the disconnect report.
     */
    var disconnectRequested = false

    /**
     * Created on first use and given this activity as lifecycle owner once. Every later call
     * returns the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ConnectViewModel::class.java).also { it.lifecycleOwner = this }
    }

    fun getHomeViewModel(): ConnectViewModel = viewModel

    override fun getLayoutId() = R.layout.activity_main

    override fun needsConnectPrompt() = false

    override fun getBackgroundColorRes(): Int? = null

    override fun initView(binding: ActivityMainBinding) {
        binding.setViewModel(getHomeViewModel())
        // Called on every initView. Android's startService on a service that is already running
        // only delivers another start command.
        startService(Intent(this, NisedMowqe::class.java))
        binding.speedLay.setOnClickListener { MainSpeedTestFlow(this).invoke() }
        binding.clearLay.setOnClickListener { MainVpnConnectFlow(this).invoke() }
        VpsUtils.selectedServer.observe(this) {
            PingViews.bindFlag(binding.nationIcon, it.tdpcountry)
            // Falls back to the alias when the country name is null.
            binding.nationName.text = it.tdpcountry_name ?: it.tdpalisa_name
        }
        TDPApp.tickLiveData.observe(this) {
            // Seconds become hh:mm:ss, so 3725 gives 01:02:05. Hours are not wrapped at 24.
            binding.connectedTimer.text = "%02d:%02d:%02d".format(it / 3600, it / 60 % 60, it % 60)
        }
        TDPApp.vpnStateLiveData.observe(this, MultiTaskHandler(this, 11))
        lifecycleScope.launch { MainInitCollector(this@MainActivity).run() }
        AdManager.showAd(this, "home", binding.adsContainer, MainShowBindingView(this))
        // adsEnabled holds the config's homeGuideSwitch (see AdManager.applyConfig).
        if (TDPApp.adsEnabled && TDPApp.vpnStateLiveData.value != 2) {
            GuideDialog(this, MainDialogConfirmListener(this)).show()
        }
    }

    /**
     * 0: idle after a disconnect, 1: connected shown without the animation, 2: back to idle after
     * an exit or an error.
     */
    fun updateConnectionState(state: Int) {
        // Clearing the flag first means a repeated idle state does not open a second disconnect
        // report.
        if (state == 0 && disconnectRequested) {
            disconnectRequested = false
            startActivity(Intent(this, ResultToDisconnectActivity::class.java))
        } else if (state == 2 && hasStartedConnecting) {
            // Only an attempt that reached preparation counts as failed. Both flags are cleared so
            // a repeated state 2 does not reopen the failure page.
            hasStartedConnecting = false
            finishState = false
            AbnormalConnectionTipAction(this) {}.invoke()
            startActivity(Intent(this, ResultToFailedActivity::class.java))
        }
    }

    /**
     * 1: the connected animation has ended, so the "connect" ad and the connected report follow.
     */
    fun onConnectResult(result: Int) {
        // Cleared for any result, so a later error no longer counts as a failed attempt. Results
        // other than 1 show nothing.
        hasStartedConnecting = false
        if (result == 1) {
            AdManager.showAd(this, "connect") {
                startActivity(Intent(this, ResultToSuccessActivity::class.java))
            }
        }
    }

    /**
     * While connected, the seconds counted so far and the time are kept, so a later Connected
     * resumes the count.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (TDPApp.vpnStateLiveData.value == 2) {
            // Stored only in state 2. In any other state, the values saved earlier are kept.
            SharedPrefs.accessor.putValue(this, "tdp_count_connect_second", TDPApp.tickCount)
            SharedPrefs.accessor.putValue(this, "tdp_count_connect_time", System.currentTimeMillis())
        }
    }

    override fun onBackPressed() {
        // Back never closes the screen directly. The exit dialog's confirm button finishes it, and
        // its other button only dismisses the dialog.
        ExitDialog(this, { _, dialog ->
            dialog.dismiss()
            finish()
        }, { _, dialog -> dialog.dismiss() }).show()
    }
}
