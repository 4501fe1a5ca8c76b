/*
 * Opens SpeedTestASDActivity from the main activity, first through a "connect" ad when
 * AdManager.funcIntoSwitch is set.
 */
package app.pageactions

import android.content.Intent
import app.ads.AdManager
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.page.SpeedTestASDActivity

internal class MainSpeedTestLauncher(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    // With the switch on, MainSpeedTestNavigator opens the page from the ad callback.
    if (AdManager.funcIntoSwitch) {
      AdManager.showAd(activity, "connect", callback = MainSpeedTestNavigator(activity))
    } else {
      activity.startActivity(Intent(activity, SpeedTestASDActivity::class.java))
    }
  }
}
