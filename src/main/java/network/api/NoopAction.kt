/*
 * A single function instance whose call has no effect.
 */
package network.api

object NoopAction : () -> Unit {
    override fun invoke() {

    }
}
