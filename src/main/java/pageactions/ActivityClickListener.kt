/*
 * Dispatches a click by the kind fixed at construction. Kinds 0 and 5 cast the activity to their
 * own page type. When AdManager.funcIntoSwitch is on, they show the connect ad and leave the next
 * step to a navigator callback; when it is off, they open the next page directly. Kinds 0, 1, 2
 * and 5 close the current page after opening the next one. Kinds 3 and 4 keep it open.
 */
package pageactions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager
import app.pageactions.ResultToVpnCheckNavigator
import app.pageactions.VpnCheckResultSpeedTestNavigator
import app.vpn.server.VpsUtils
import com.lorsavan.fast.page.AboutActivity
import com.lorsavan.fast.page.ResultToDisconnectActivity
import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.page.SpeedTestASDActivity
import com.lorsavan.fast.page.VpnCheckResultnvsifActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

/**
 * Shared page click listener; kind picks the action: 0 disconnect report → VPN check, 1 failed
 * report → server list, 2 connected report → speed test, 3 server list → optimal server,
 * 4 settings → about, 5 VPN check report → speed test.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Precondition: kind 0 is only used on a ResultToDisconnectActivity, or this cast
                // throws ClassCastException.
                val page = activity as ResultToDisconnectActivity
                if (AdManager.funcIntoSwitch) {
                    AdManager.showAd(page, "connect", callback = ResultToVpnCheckNavigator(page))
                } else {
                    openAndFinish(VpnChecknvsifActivity::class.java)
                }
            }
            1 -> openAndFinish(SelectNodeActivity::class.java)
            2 -> openAndFinish(SpeedTestASDActivity::class.java)
            // Does nothing while selectedServerHistory holds no value. Otherwise the server list
            // connects to the stored server.
            3 -> VpsUtils.selectedServerHistory.value?.let { (activity as SelectNodeActivity).connectServer(it) }
            4 -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            5 -> {
                val page = activity as VpnCheckResultnvsifActivity
                if (AdManager.funcIntoSwitch) {
                    AdManager.showAd(page, "connect", callback = VpnCheckResultSpeedTestNavigator(page))
                } else {
                    openAndFinish(SpeedTestASDActivity::class.java)
                }
            }
        }
    }

    /**
     * Opens the page, then finishes this one so that Back does not return to it.
     */
    private fun openAndFinish(page: Class<out FragmentActivity>) {
        activity.startActivity(Intent(activity, page))
        activity.finish()
    }
}
