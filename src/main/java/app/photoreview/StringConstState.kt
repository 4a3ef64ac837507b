/*
 * Ignores its argument and always returns the String it was built with.
 */
package app.photoreview

class StringConstState(private val value: String) : (String) -> String {
    override fun invoke(p1: String): String {
        return value
    }
}
