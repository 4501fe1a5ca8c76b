/*
 * Ignores its argument, so any result, including null, leads to the same navigation.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.ResultToSuccessActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

/**
 * After the "connect" ad of the connected report's VPN check button: opens the check and closes
 * the report.
 */
class ConnectResultTask(private val activity: ResultToSuccessActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        activity.startActivity(Intent(activity, VpnChecknvsifActivity::class.java))
        // Finishing after starting the check removes the report from the back stack.
        activity.finish()
    }
}
