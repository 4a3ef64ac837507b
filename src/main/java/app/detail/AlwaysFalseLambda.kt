/*
 * A function object that ignores its Boolean argument and always returns false.
 */
package app.detail

object AlwaysFalseLambda : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return false
    }
}
