/*
 * Ignores its argument and always returns the Boolean it was built with.
 */
package app.photoreview

class FlagState(private val value: Boolean) : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return value
    }
}
