/*
 * Receives the Play install referrer once the client connects, and stores whether the referrer
 * marks an organic install.
 */
package app.main

import app.util.SharedPrefs
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.lorsavan.fast.tdpcore.base.TDPApp

class InstallReferrerListener(
    private val referrerClient: InstallReferrerClient,
    private val app: TDPApp
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            // Other response codes are ignored, leaving any stored value in place.
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = referrerClient.getInstallReferrer()
                    val referrerUrl = response.getInstallReferrer()
                    // Saves true when the referrer string contains "utm_medium=organic", otherwise
                    // false; errors are only printed.
                    SharedPrefs.accessor.putValue(app, "app_installReferrer", referrerUrl.contains("utm_medium=organic"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
