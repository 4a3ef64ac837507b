package app.storedetail.sellers

/**
 * What the store home lists: the products of the selected category, or the results of a search
 * inside the store.
 */
enum class SectionType {
    CATEGORY,
    SEARCH,
}
