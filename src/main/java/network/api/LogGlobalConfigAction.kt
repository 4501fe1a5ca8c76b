/*
 * A single shared instance that can be passed wherever a callback with no arguments is expected.
 */
package network.api

import android.util.Log
import app.main.sendHandler

/**
 * Failure path of the periodic config refresh: logs it and schedules the next try.
 */
object LogGlobalConfigAction : () -> Unit {
    override fun invoke() {
        Log.w("TDPHttpRequest", "global config refresh failed")
        sendHandler("GLOBALCONFIG")
    }
}
