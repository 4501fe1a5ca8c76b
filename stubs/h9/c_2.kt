// Stand-in for the instrumentation SDK's error report order: newest first.
package h9

object c_2 {
    @JvmField
    val g = Comparator<a_2> { x, y -> compareValues(y.c, x.c) }
}
