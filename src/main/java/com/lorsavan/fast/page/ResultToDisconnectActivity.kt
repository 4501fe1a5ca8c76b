/*
 * Shows the report after a VPN session ends: it binds the speed view model, prints how much data
 * was received during the session and wires the reconnect, clear and speed buttons. The session
 * amount is the current received count minus the "ConnectedTraffic" value kept in shared
 * preferences. onDestroy removes that key, so the next session starts from a new baseline. Ads use
 * one of two slots, chosen by AdManager.navPreferred: the "report" ad in the navigation container
 * on each focus gain, or a banner set up in initView.
 */
package com.lorsavan.fast.page

import app.ads.AdManager
import android.content.Context
import android.net.TrafficStats
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.main.BaseBindingActivity
import clicks.ClickHandler
import com.lorsavan.fast.R
import com.lorsavan.fast.tdpcore.base.TDPApp
import app.binding.StatusBaseBinding
import pageactions.ActionClickListener
import pageactions.ActivityClickListener
import prefs.AppPreferences
import app.util.SharedPrefs
import viewmodel.SpeedViewModel

class ResultToDisconnectActivity : BaseBindingActivity<ViewDataBinding>() {
    override fun getLayoutId() = R.layout.activity_result_to_disconnect

    val viewModel by lazy { ViewModelProvider(this).get(SpeedViewModel::class.java) }

    override fun needsConnectPrompt() = true

    override fun getBackgroundColorRes() = R.color.background1

    companion object {
        const val ZERO = 0
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            // This runs on every focus gain, so showAd is called again each time the window comes
            // back to the front, not only once.
            if (AdManager.navPreferred) {
                AdManager.showAd(
                    this@ResultToDisconnectActivity, "report", (binding as StatusBaseBinding).adsContainerNav
                )
            }
        }
    }

    override fun initView(binding: ViewDataBinding) {
        (binding as StatusBaseBinding).apply {
            setViewModel(this@ResultToDisconnectActivity.viewModel)

            setupToolbar(toolbar)

            showMessage(toolbar, "Report")

            val traffic = run {
                val appUid = TDPApp.accessor.getAppContext().applicationInfo.uid

                // An unsupported per-app count yields 0. Otherwise the value is in kilobytes, so
                // every threshold below is in KB as well.
                var traffic = if (TrafficStats.getUidRxBytes(appUid) == TrafficStats.UNSUPPORTED.toLong()) {
                    0L
                } else {
                    TrafficStats.getTotalRxBytes() / 1024
                }

                val lastTraffic = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "ConnectedTraffic", 0L) as Long

                // 计算流量 用户连接之后到断开的时间段内接收的总流量进行运算
                traffic -= lastTraffic

                // 1,048,576 KB make a GB. For example, 2,097,152 KB gives "2.0 GB". 153,600 KB is
                // 150.0 MB, which is over 100, so it shows as "150 MB". 2,048 KB gives "2.0 MB",
                // and 500 gives "500 KB".
                val gbInKb = 1024 * 1024L

                when {
                    traffic >= gbInKb -> {
                        val fValue = traffic.toFloat() / gbInKb
                        "%.1f GB".format(fValue)
                    }
                    traffic >= 1024 -> {
                        val fValue = traffic.toFloat() / 1024
                        // Values above 100 MB drop the decimal place, so the text stays short:
                        // 99.5 shows as "99.5 MB" but 100.4 shows as "100 MB".
                        val format = if (fValue > 100) "%.0f MB" else "%.1f MB"
                        format.format(fValue)
                    }
                    else -> "%d KB".format(traffic)
                }
            }

            trafficNameText.text = traffic

            reconnectButton.setOnClickListener(ClickHandler(this@ResultToDisconnectActivity, 2))

            clearButton.setOnClickListener(ActivityClickListener(this@ResultToDisconnectActivity, 0))

            speedButton.setOnClickListener(ActionClickListener(this@ResultToDisconnectActivity, 1))

            if (!AdManager.navPreferred) {
                AppPreferences.showBanner(
                    this@ResultToDisconnectActivity, binding.adsContainer
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the baseline when the page closes keeps a later report from subtracting this
        // session's start value.
        val editor = TDPApp.accessor.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
        editor.remove("ConnectedTraffic")
        editor.apply()
    }
}
