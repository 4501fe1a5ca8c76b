/*
 * Ignores its argument, opens the VPN check page and finishes the result activity so that Back
 * does not return to it.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.SpeedTestResultASDActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

class SpeedResultNavigator(
    private val activity: SpeedTestResultASDActivity,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val i = Intent(activity, VpnChecknvsifActivity::class.java)
        activity.startActivity(i)
        activity.finish()
    }
}
