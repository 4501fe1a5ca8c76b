/*
 * Main-thread handler that maps message codes to actions. Code 0 fetches and saves the config, 1
 * marks the VPN as running and resets VpsUtils, and 2 refreshes the server list. Other codes are
 * ignored.
 */
package app.main

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.vpn.server.VpsUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import network.api.LogGlobalConfigAction
import network.api.NoopAction
import network.api.SaveConfigAction
import network.api.TDPHttpRequest

class TimeHandler: Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        when(msg.what) {
            0 -> {
                // Network requests run in GlobalScope so the main looper is not blocked.
                GlobalScope.launch {
                    TDPHttpRequest.requestConfig(SaveConfigAction, LogGlobalConfigAction)
                }
            }
            1 -> {

                VpsUtils.isRunning = true
                VpsUtils.isConnecting = false
                VpsUtils.reset()
            }
            2 -> {
                GlobalScope.launch {
                     TDPHttpRequest.requestVpsListAndNotify(NoopAction)
                }
            }
        }
    }
}
