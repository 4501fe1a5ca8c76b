/*
 * Callback that ignores its argument, opens VpnChecknvsifActivity and then finishes the result
 * page.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.ResultToDisconnectActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

internal class ResultToVpnCheckNavigator(
  private val activity: ResultToDisconnectActivity,
) : (Any?) -> Unit {
  override fun invoke(unused: Any?) {
    activity.startActivity(Intent(activity, VpnChecknvsifActivity::class.java))
    // Finishing removes the result page from the back stack, so Back from the check page skips it.
    activity.finish()
  }
}
