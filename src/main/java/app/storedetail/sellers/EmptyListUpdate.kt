/*
 * Reducer that ignores the incoming list and always yields an empty one.
 */
package app.storedetail.sellers

object EmptyListUpdate : (List<Nothing>) -> List<Nothing> {

    override fun invoke(state: List<Nothing>): List<Nothing> = emptyList()
}
