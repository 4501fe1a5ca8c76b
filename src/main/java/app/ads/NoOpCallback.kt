/*
 * A shared callback that accepts any value, including null, and ignores it.
 */
package app.ads

internal object NoOpCallback : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
