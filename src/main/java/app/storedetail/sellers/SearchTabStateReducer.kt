/*
 * Reducer that ignores the current section and always yields SectionType.SEARCH.
 */
package app.storedetail.sellers

object SearchTabStateReducer : (SectionType) -> SectionType {
    override fun invoke(p1: SectionType) = SectionType.SEARCH
}
