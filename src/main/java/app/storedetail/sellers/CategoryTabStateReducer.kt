/*
 * Reducer that ignores its input and always yields SectionType.CATEGORY.
 */
package app.storedetail.sellers

object CategoryTabStateReducer : (SectionType) -> SectionType {
    override fun invoke(p1: SectionType) = SectionType.CATEGORY
}
