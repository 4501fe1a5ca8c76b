// Stand-in for the instrumentation SDK's exception analyzer: logs the exception.
package ef

import android.util.Log

object d_2 {
    fun h(throwable: Throwable) {
        Log.w("CrashShield", "Exception caught by the crash shield", throwable)
    }
}
