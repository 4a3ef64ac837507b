/*
 * Wraps a String callback as a function object and forwards each value.
 */
package app.orderer

class StringUpdateForwarder(
    val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(value: String) {
        callback(value)
    }
}
