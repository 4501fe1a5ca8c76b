/*
 * A single shared callback whose invocation does nothing.
 */
package network.api

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
