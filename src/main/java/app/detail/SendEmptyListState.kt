/*
 * A function object that ignores its list argument and returns an empty list.
 */
package app.detail

object SendEmptyListState : (List<*>) -> List<*> {
    override fun invoke(state: List<*>): List<*> {
        return emptyList<Any>()
    }
}
