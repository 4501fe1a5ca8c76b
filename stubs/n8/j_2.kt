// Stand-in for an instrumentation SDK static that the crash pieces read and don't use.
package n8

object j_2 {
    @JvmField
    val a = Any()
}
