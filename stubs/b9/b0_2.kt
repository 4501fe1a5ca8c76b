// Stand-in for the instrumentation SDK's data-processing restriction switch.
package b9

object b0_2 {
    @JvmField
    var restricted = false

    fun E(): Boolean = restricted
}
