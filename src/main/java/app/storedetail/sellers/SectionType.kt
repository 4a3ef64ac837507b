package app.storedetail.sellers

/**
 * What the store home lists: the products of the selected category, or the results of a search
 * inside the store.
 */
enum class SectionType {
    CATEGORY,
    SEARCH,
;

    companion object {
        /** The sections under the names the product log's referral reads. */
        val STORE_ALL = CATEGORY
        val SEARCH_BY_STORE = SEARCH
    }
}
