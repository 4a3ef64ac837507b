/*
 * Wraps a String callback as a function object and forwards each value.
 */
package app.orderer

class StringForwarder(
    val callback: (String) -> Unit,
) : (String) -> Unit {

    override fun invoke(value: String) {
        callback(value)
    }
}
