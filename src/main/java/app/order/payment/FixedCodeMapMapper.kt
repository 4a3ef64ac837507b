/*
 * Discards its input and returns the stored code map unchanged.
 */
package app.order.payment

internal class FixedCodeMapMapper(private val codesByName: HashMap<String, String>) : Function1<HashMap<String, String>, HashMap<String, String>> {
    override fun invoke(p1: HashMap<String, String>): HashMap<String, String> {
        return codesByName
    }
}
