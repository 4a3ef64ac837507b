/*
 * Ignores its argument and returns true only when rawValue equals "true", ignoring case.
 */
package app.review3

internal class BooleanParser(val rawValue: String) : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return rawValue.toBoolean()
    }

}
