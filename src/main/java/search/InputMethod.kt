package search

/**
 * How the search word was given: typed, or picked from the recent, popular or autocomplete
 * keywords. [label] is the "입력방식" value of the search-result events.
 */
enum class InputMethod(val label: String) {
    DIRECT_INPUT("직접입력"),
    RECENT_KEYWORD("최근검색어"),
    POPULAR_KEYWORD("인기검색어"),
    AUTO_COMPLETE("자동완성"),
}
