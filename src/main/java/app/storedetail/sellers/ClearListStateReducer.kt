/*
 * Reducer that discards whatever list it receives, always returning an empty list.
 */
package app.storedetail.sellers

object ClearListStateReducer : Function1<List<Any>, List<Any>> {
    override fun invoke(p1: List<Any>): List<Any> = emptyList()
}
