/*
 * Writes each message at debug level under the TDPApp tag.
 */
package util.math

import android.util.Log

/**
 * Debug log of the app's start-up steps.
 */
object LogUtils {
    fun log(msg: String) {
        Log.d("TDPApp", msg)
    }
}
