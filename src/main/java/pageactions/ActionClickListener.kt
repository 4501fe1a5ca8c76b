/*
 * Picks the button's action by kind. An unknown kind starts nothing and only closes the page.
 */
package pageactions

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lorsavan.fast.page.SelectNodeActivity
import com.lorsavan.fast.page.SpeedTestASDActivity
import com.lorsavan.fast.tdpcore.base.TDPApp

/**
 * Report page buttons; kind picks the action: 1 disconnect report → speed test, 2 connected
 * report → server list, 3 VPN check report → back home to connect.
 */
class ActionClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.startActivity(Intent(activity, SpeedTestASDActivity::class.java))
            2 -> activity.startActivity(Intent(activity, SelectNodeActivity::class.java))
            // MainInitCollector connects when configState turns true.
            3 -> TDPApp.configState.value = true
        }
        // Runs after every branch, so the report page always leaves the back stack. For kind 3,
        // closing it is the only navigation done here.
        activity.finish()
    }
}
