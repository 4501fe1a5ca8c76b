/*
 * Polls AdManager.states every 100 ms until start appears, then calls back true.
 */
package app.ads

import kotlinx.coroutines.delay

internal suspend fun loadAll(callback: (Boolean) -> Unit) {
    while (!AdManager.states.containsKey("start")) {
        delay(100L)
    }
    callback(true)
}
