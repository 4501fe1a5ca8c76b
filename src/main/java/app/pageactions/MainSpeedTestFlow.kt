/*
 * Shows the VpsUtils connecting tip with MainSpeedTestLauncher passed as the follow-up action.
 */
package app.pageactions

import app.vpn.server.VpsUtils
import com.lorsavan.fast.page.MainActivity

internal class MainSpeedTestFlow(private val activity: MainActivity) : () -> Unit {
  override fun invoke() {
    VpsUtils.showConnectingTip(activity, MainSpeedTestLauncher(activity))
  }
}
