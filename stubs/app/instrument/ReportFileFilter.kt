// Stand-in for the instrumentation SDK's ANR report file filter.
package app.instrument

import java.io.FilenameFilter

object ReportFileFilter {
    @JvmField
    val filter = FilenameFilter { _, name -> name.startsWith(AnrReport.PREFIX) && name.endsWith(".json") }
}
