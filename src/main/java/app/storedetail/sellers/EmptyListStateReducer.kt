/*
 * Reducer that maps any incoming list, whatever its contents, to an empty list.
 */
package app.storedetail.sellers

object EmptyListStateReducer : Function1<List<Any>, List<Any>> {
    override fun invoke(p1: List<Any>) = emptyList<Any>()
}
