/*
 * Ad callback that ignores its argument and opens SpeedTestASDActivity, leaving the main activity
 * in place underneath it.
 */
package app.pageactions

import android.content.Intent
import com.lorsavan.fast.page.MainActivity
import com.lorsavan.fast.page.SpeedTestASDActivity

internal class MainSpeedTestNavigator(private val activity: MainActivity) : (Any?) -> Unit {
  override fun invoke(unused: Any?) {
    activity.startActivity(Intent(activity, SpeedTestASDActivity::class.java))
  }
}
