// Stand-in for the instrumentation SDK's error report file filter.
package h9

import java.io.FilenameFilter

object b_2 {
    const val PREFIX = "error_log_"

    @JvmField
    val a = FilenameFilter { _, name -> name.startsWith(PREFIX) && name.endsWith(".json") }
}
