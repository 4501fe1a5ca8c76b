/*
 * One shared mutable flag, false when the process starts.
 */
package state

/**
 * Set when a connection starts, so the first Connected stores the traffic baseline once.
 */
object AppState {
    var trafficPending = false
}
