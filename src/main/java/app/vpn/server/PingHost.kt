/*
 * Blocking latency probe for one host; the result is capped at the timeout.
 */
package app.vpn.server

import java.net.InetAddress

/**
 * Round-trip time to the host in milliseconds, measured by a reachability probe; an unreachable
 * or unknown host counts as the 2000 ms timeout.
 */
fun pingHost(ip: String): Long {
    val start = System.nanoTime()
    return try {
        // The time includes name resolution, because start is taken before getByName.
        if (InetAddress.getByName(ip).isReachable(2000)) (System.nanoTime() - start) / 1_000_000 else 2000L
    } catch (e: Exception) {
        2000L
    }
}
