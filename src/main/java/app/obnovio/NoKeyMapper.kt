/*
 * Returns null for every index, so lazy list items get no explicit key.
 */
package app.obnovio

object NoKeyMapper : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}
