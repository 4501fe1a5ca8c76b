// Stand-in for the instrumentation SDK's feature manager: the callback told whether a feature is on.
package b9

object l_2 {
    interface a_2 {
        fun c(canSend: Boolean)
    }
}
