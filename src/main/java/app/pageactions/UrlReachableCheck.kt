/*
 * Resolves the host, then probes it with a 3000 ms reachability test; any exception leaves the
 * result false.
 */
package app.pageactions

import java.net.InetAddress

internal class UrlReachableCheck(private val url: String) {
  suspend fun check(): Boolean {
    var reachable = false
    try {
      reachable = InetAddress.getByName(url).isReachable(3000)
    } catch (_: Exception) {
    }
    return reachable
  }
}
