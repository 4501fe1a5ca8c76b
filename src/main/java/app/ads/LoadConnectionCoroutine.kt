@file:JvmName("LoadConnectionCoroutine")

package app.ads

import app.util.launchInScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits until the required states are present or the timeout runs out, then calls onDone on the main dispatcher.
internal suspend fun CoroutineScope.loadConnection(loading: Ref.BooleanRef, onDone: () -> Unit) {
    launch {
        // Polls only while the wait lasts, so the timeout also ends this job.
        while (loading.element) {
            // With navPreferred set, both "connect" and "report" are required; otherwise "connect"
            // alone is enough.
            val connected = if (AdManager.navPreferred) {
                AdManager.states.containsKey("connect") && AdManager.states.containsKey("report")
            } else {
                AdManager.states.containsKey("connect")
            }
            if (connected) {
                loading.element = false
                break
            }
            delay(100L)
        }
    }
    launch {
        // interstitialInterval is in seconds, so 5 gives a 5000 ms cap. Whichever job clears the
        // flag first ends the wait; the polling job then stops at its next check.
        delay(AdManager.interstitialInterval * 1000L)
        loading.element = false
    }
    while (loading.element) {
        delay(100L)
    }
    launchInScope(Dispatchers.Main) {
        onDone()
    }
}
