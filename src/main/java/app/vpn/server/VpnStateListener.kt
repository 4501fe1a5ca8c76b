/*
 * Turns VPN state events into integer codes on a shared LiveData and performs side effects around
 * them. Connected and user disconnect do most of the work: they start or stop the tick handler,
 * restore or clear connection stats, send messages through sendHandler, and notify the server
 * after a three-second delay. Connected, Exiting and Error also pass any server list from the
 * event to VpsUtils.
 */
package app.vpn.server

import android.net.TrafficStats
import app.main.AppSettings
import app.main.sendHandler
import app.util.SharedPrefs
import com.lorsavan.fast.tdpcore.base.TDPApp
import com.lorsavan.fast.tdpcore.base.TickRunnable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.StateListener
import model.VpnState
import model.VpnStateEvent
import network.api.TDPHttpRequest
import state.AppState

/**
 * Listens for VPN connection state changes
 */
class VpnStateListener : StateListener {
    override fun onStateChanged(stateInfo: VpnStateEvent) {
        // vpnStateLiveData codes: 0 user disconnect, 1 preparation, 2 connected, 3 connecting, 4
        // exiting, 5 error.
        when (stateInfo.state) {
            VpnState.User_Disconnect -> {
                TDPApp.vpnStateLiveData.value = 0
                // Passing null removes every pending callback and message on the tick handler,
                // including any queued TickRunnable.
                TDPApp.tickHandler.removeCallbacksAndMessages(null)
                AppSettings.clearConnectStats()
                sendHandler("CLEARVPNMESSAGE") //Clear connection messages
                // Resetting the flag first means a repeated disconnect event launches no second
                // notification.
                if (VpsUtils.isRunning) {
                    VpsUtils.isRunning = false
                    GlobalScope.launch {
                        delay(3000L)
                        TDPHttpRequest.notifyVpnState()
                    }
                }
            }

            VpnState.Connected -> {
                TDPApp.vpnStateLiveData.value = 2
                //Fromtimestamp to calculate time passed
                val seconds = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_count_connect_second", 0) as Int
                val connectTime = SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_count_connect_time", 0L) as Long
                // Resumes the count. For example, 120 stored seconds plus a connect time 30 s ago
                // gives 150. A stored time of 0 starts at 0 and ignores the stored seconds.
                val time = if (connectTime != 0L) (((System.currentTimeMillis() - connectTime) / 1000).toInt() + seconds) else 0
                TDPApp.tickCount = time
                // Posted after tickCount is set, so the runnable sees the resumed value.
                TDPApp.tickHandler.post(TickRunnable())
                sendHandler("CLOSEVPN")
                // Unlike disconnect, this notification is launched on every Connected event, not
                // gated by isRunning.
                GlobalScope.launch {
                    delay(3000L)
                    TDPHttpRequest.notifyVpnState()
                }
                stateInfo.serverList?.let { VpsUtils.updateServerTdp(it) }
                // Stores a received-bytes baseline in KiB once per pending flag, for example
                // 2,048,000 bytes becomes 2000. Support is tested on this app's UID, but the
                // stored value is the device-wide total, or 0 when unsupported.
                if (AppState.trafficPending) {
                    AppState.trafficPending = false
                    SharedPrefs.accessor.putValue(
                        TDPApp.accessor.getAppContext(), "ConnectedTraffic",
                        if (TrafficStats.getUidRxBytes(TDPApp.accessor.getAppContext().applicationInfo.uid) != TrafficStats.UNSUPPORTED.toLong())
                            TrafficStats.getTotalRxBytes() / 1024
                        else 0L
                    )
                }
            }

            VpnState.Preparation -> {
                TDPApp.vpnStateLiveData.value = 1
            }

            VpnState.Connecting -> {
                TDPApp.vpnStateLiveData.value = 3
            }

            VpnState.Exiting -> {
                TDPApp.vpnStateLiveData.value = 4
                // Exiting and Error forward any server list but leave the tick handler running.
                stateInfo.serverList?.let { VpsUtils.updateServerTdp(it) }
            }

            VpnState.Error -> {
                TDPApp.vpnStateLiveData.value = 5
                stateInfo.serverList?.let { VpsUtils.updateServerTdp(it) }
            }

        }
    }
}
