/*
 * Gives the home page its click targets and drives the connection. connectStatus branches on the
 * numeric VPN state. connect asks for the VPN permission, then starts VpsUtils.connect; when no
 * server was chosen, it falls back to pinging the list. lifecycleOwner must be set to the
 * MainActivity before any method runs, because every action reaches the page through it.
 */
package viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.vpn.server.VpnListCallback
import app.vpn.server.VpsUtils
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.page.PositionActivity
import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.page.SettingActivity
import com.lorsavan.fast.tdpcore.base.TDPApp
import kotlinx.coroutines.delay
import state.AppState

/**
 * Home screen actions bound in activity_main (server list, status, connect, location), plus the
 * reconnect asked for through TDPApp.configState and the guide dialog's confirm.
 */
class ConnectViewModel : ViewModel() {
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Read again on each access. The cast throws if lifecycleOwner is not a MainActivity.
     */
    private val activity get() = lifecycleOwner as MainActivity

    fun navServerList() {
        activity.startActivity(Intent(activity, SelectNodeActivity::class.java))
    }

    fun navStatus() {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
    }

    fun navLocation() {
        activity.startActivity(Intent(activity, PositionActivity::class.java))
    }

    /**
     * Disconnects while connected; otherwise asks for the VPN permission and connects the
     * selected server.
     */
    fun connectStatus() {
        // State 2 counts as connected. States 1 and 3 do nothing, so a tap during a change is
        // ignored. Any other value, including null, starts a connection.
        when (TDPApp.vpnStateLiveData.value) {
            2 -> {
                activity.disconnectRequested = true
                VpsUtils.reset()
            }
            1, 3 -> {}
            else -> connect()
        }
    }

    fun onGuideConfirmed() {
        connectStatus()
    }

    /**
     * Connects again with the selected server, first ending a running connection.
     */
    suspend fun connectCoroutine() {
        if (TDPApp.vpnStateLiveData.value == 2) {
            VpsUtils.reset()
            var waited = 0
            // Because waited++ counts before the comparison, the loop runs at most 50 steps of 100
            // ms, about 5 seconds. After that it connects even if the state is still 2.
            while (TDPApp.vpnStateLiveData.value == 2 && waited++ < 50) {
                delay(100L)
            }
        }
        connect()
    }

    private fun connect() {
        // Captured once, so the permission and connect callbacks all use this same page.
        val activity = activity
        VpsUtils.requestVpnPermission(activity) { granted ->
            if (granted) {
                // finishState, isRunning and trafficPending are all set before connecting. Only
                // finishState is rolled back by the failure handler.
                activity.finishState = true
                VpsUtils.isRunning = true
                AppState.trafficPending = true
                // runOnUiThread makes the page field change on the main thread, whatever thread
                // reports the failure.
                val failed: (Int?) -> Unit = { activity.runOnUiThread { activity.finishState = false } }
                // A result of 0 or below takes neither branch and leaves the flags as set.
                VpsUtils.connect(activity) { result ->
                    // null: nothing was started. A count: no server was selected yet, so the
                    // list is pinged, the best server picked and connected.
                    if (result == null) failed(null)
                    else if (result > 0) VpsUtils.loadVpnList(activity, VpnListCallback(activity, failed))
                }
            }
        }
    }
}
