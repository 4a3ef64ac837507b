package app.filter

/**
 * The product-list pages a [ProductFilter] belongs to (its filterType): each type has its own
 * default sort order and sort labels.
 */
object PageFilter {
    const val FILTER_RANKING = 1
    const val FILTER_SEARCH = 2
    const val FILTER_CATEGORY = 3
    const val FILTER_STORE_RECOMMEND = 4
    const val FILTER_MY_BOOKMARK_LIST = 5
    const val FILTER_REVIEW = 6
    const val FILTER_STORE_PRODUCTS = 7

    private val names = mapOf(
        FILTER_RANKING to "RANKING",
        FILTER_SEARCH to "SEARCH",
        FILTER_CATEGORY to "CATEGORY",
        FILTER_STORE_RECOMMEND to "STORE_RECOMMEND",
        FILTER_MY_BOOKMARK_LIST to "MY_BOOKMARK_LIST",
        FILTER_REVIEW to "REVIEW",
        FILTER_STORE_PRODUCTS to "STORE_PRODUCTS",
    )

    private val labels = mapOf(
        FILTER_RANKING to "랭킹",
        FILTER_SEARCH to "검색",
        FILTER_CATEGORY to "카테고리",
        FILTER_STORE_RECOMMEND to "추천 스토어",
        FILTER_MY_BOOKMARK_LIST to "찜한 상품",
        FILTER_REVIEW to "리뷰",
        FILTER_STORE_PRODUCTS to "스토어 상품",
    )

    /**
     * The name a filter type is written to a parcel under; [parsePageFilter] reads it back.
     */
    fun pageName(filterType: Int): String = names[filterType] ?: filterType.toString()

    fun pageLabel(filterType: Int): String = labels[filterType] ?: ""

    fun parsePageFilter(name: String?): Int =
        names.entries.firstOrNull { it.value == name }?.key ?: name?.toIntOrNull() ?: 0
}
