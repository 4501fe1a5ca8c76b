/*
 * Used as a one-argument function, it ignores its argument and opens the VPN check page, leaving
 * the main activity open.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.page.VpnChecknvsifActivity

class MainVpnNavigator(
    private val activity: MainActivity,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val i = Intent(activity, VpnChecknvsifActivity::class.java)
        activity.startActivity(i)
    }
}
