// Stand-in for the instrumentation SDK's switch that allows collecting and sending reports.
package n8

object d0_2 {
    @JvmField
    var enabled = true

    fun c(): Boolean = enabled
}
