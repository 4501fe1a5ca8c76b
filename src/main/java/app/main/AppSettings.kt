/*
 * Holds app-wide constants, and reads or clears values kept in shared preferences through the app
 * context from TDPApp.
 */
package app.main

import android.content.Context
import app.util.SharedPrefs
import com.lorsavan.fast.tdpcore.base.TDPApp

object AppSettings {
    @JvmField
    val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=${TDPApp.accessor.getAppContext().packageName}"
    const val PRIVACY_URL = "https://lorsavan.example/privacy"

    val globalConfig: String
        get() {
            // Read afresh on each access, with an empty string as the default.
            return SharedPrefs.accessor.getValue(TDPApp.accessor.getAppContext(), "tdp_global_config", "") as String
        }

    /**
     * Removes both connection counters from the "share_data" preferences; apply() writes them
     * asynchronously.
     */
    fun clearConnectStats() {
        TDPApp.accessor.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().apply{
            remove("tdp_count_connect_time")
            apply()
        }
        TDPApp.accessor.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().apply{
            remove("tdp_count_connect_second")
            apply()
        }
    }
}
