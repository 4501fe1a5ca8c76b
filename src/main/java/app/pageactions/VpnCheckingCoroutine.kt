/*
 * Runs the VPN check screen. It starts the Lottie animation, launches connectivity probes in the
 * background, waits three to five seconds, then opens the result page, finishes the check page and
 * may show a "connect" ad. Each step is its own coroutine in the caller's scope, so only the delay
 * suspends run() itself, and the probes are never awaited.
 */
package app.pageactions

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.ads.AdManager
import app.binding.VpnCheckBindingBase
import com.lorsavan.fast.page.VpnCheckResultnvsifActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class VpnCheckingCoroutine(
  private val binding: VpnCheckBindingBase,
  private val activity: VpnChecknvsifActivity,
) {
  suspend fun run(scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
      binding.vpnCheckLottie.playAnimation()
    }
    scope.launch {
      // Connectivity probes; their results are not used.
      val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      connectivityManager.activeNetworkInfo?.isConnected
      val allNetworks = connectivityManager.allNetworks
      for (network in allNetworks) {
        val networkInfo = connectivityManager.getNetworkInfo(network)
        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
          break
        }
      }
      withContext(Dispatchers.Default) {
        UrlReachableCheck("https://www.google.com").check()
      }
    }
    // (3..5).random() picks 3, 4 or 5, giving 3000, 4000 or 5000 ms; navigation waits on this
    // delay, not on the probes.
    delay((3..5).random() * 1000L)
    scope.launch(Dispatchers.Main) {
      activity.startActivity(Intent(activity, VpnCheckResultnvsifActivity::class.java))
      activity.finish()
      if (AdManager.funcactSwitch) {
        AdManager.showAd(activity, "connect")
      }
    }
  }
}
