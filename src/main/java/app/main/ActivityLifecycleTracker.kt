/*
 * Counts started activities to tell when the app as a whole enters or leaves the foreground. The
 * optional listener is called only when the count goes from zero to one and from one to zero.
 * Pause and resume are forwarded to the Adjust SDK.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var startedCount = 0
    var visibilityListener: ((Boolean, Activity) -> Unit)? = null

    override fun onActivityStarted(activity: Activity) {
        // Post-increment compares the old count, so only the first started activity reports
        // visible.
        if (startedCount++ == 0) {
            visibilityListener?.invoke(true, activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedCount == 0) {
            visibilityListener?.invoke(false, activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
