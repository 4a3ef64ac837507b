package app.filter

/**
 * A sort option of the product-list sort sheet; [label] is the text of its row. Each one sets one
 * flag of [OrderFilter] (the two popular and two low-price rows share theirs).
 */
enum class FilterType(val label: String) {
    POP_1("판매량순"),
    POP_2("인기순"),
    REG("최신순"),
    REVIEW("리뷰 많은순"),
    RECOMMEND("추천순"),
    LOW_1("낮은 가격순"),
    LOW_2("낮은 가격순"),
    HIGH("높은 가격순"),
    DAILY("일간"),
    WEEKLY("주간"),
    RELEVANCE("추천순"),
    RECENT_BOOKMARK("최신순"),
    RECENT("최신순"),
    OLD("오래된순"),
    HIGH_SCORE("별점 높은 순"),
    LOW_SCORE("별점 낮은 순"),
}
