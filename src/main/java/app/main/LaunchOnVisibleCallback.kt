/*
 * Visibility listener that starts LaunchActivity with extra origin 1 each time the app becomes
 * visible.
 */
package app.main

import android.app.Activity
import android.content.Intent
import com.lorsavan.fast.page.LaunchActivity

val LaunchOnVisibleCallback = { visible: Boolean, activity: Activity ->
    if (visible) {
        val intent = Intent(activity,LaunchActivity::class.java)
        // CLEAR_TOP removes activities above an existing LaunchActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("origin",1)
        activity.startActivityForResult(intent,0)
    }
}
