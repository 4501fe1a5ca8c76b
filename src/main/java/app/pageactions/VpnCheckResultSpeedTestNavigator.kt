/*
 * Callback that ignores its argument, opens SpeedTestASDActivity and finishes the check result
 * page, so Back does not return to it.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.SpeedTestASDActivity
import com.lorsavan.fast.page.VpnCheckResultnvsifActivity

internal class VpnCheckResultSpeedTestNavigator(
  private val activity: VpnCheckResultnvsifActivity,
) : (Any?) -> Unit {
  override fun invoke(unused: Any?) {
    activity.startActivity(Intent(activity, SpeedTestASDActivity::class.java))
    activity.finish()
  }
}
