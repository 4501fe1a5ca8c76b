/*
 * Opens VpnChecknvsifActivity from the main activity, first through a "connect" ad when
 * AdManager.funcIntoSwitch is set.
 */
package app.pageactions

import android.content.Intent
import app.ads.AdManager
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

internal class MainVpnLauncher(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    // With the switch on, the direct start below is skipped and MainVpnNavigator is passed as the
    // ad callback.
    if (AdManager.funcIntoSwitch) {
      AdManager.showAd(activity, "connect", callback = MainVpnNavigator(activity))
    } else {
      activity.startActivity(Intent(activity, VpnChecknvsifActivity::class.java))
    }
  }
}
