/*
 * Records each source passed to report while enabled. When d0_2.c() returns true, it also hands
 * the throwable and a report object built from it to further calls; isReported checks that record.
 */
package app.report

import d9.b_2
import ef.d_2
import n8.d0_2
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * Weak keys, so recorded sources stay collectable.
     */
    val reportedObjects =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled = false

    fun report(throwable: Throwable, source: Any) {
        if (!enabled) return

        reportedObjects.add(source)

        if (d0_2.c()) {
            d_2.h(throwable)

            val report = b_2(
                throwable,
                b_2.b_3.CrashShield
            )
            report.d()
        }
    }

    fun isReported(source: Any): Boolean {
        return reportedObjects.contains(source)
    }
}
