// Stand-in for the instrumentation SDK's switch that turns report uploads off.
package app.debug

object DebugFlags {
    @JvmField
    var reportingDisabled = false

    fun isReportingDisabled(): Boolean = reportingDisabled
}
