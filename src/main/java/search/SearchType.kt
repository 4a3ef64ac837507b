package search

/**
 * What the search screens show: nothing loaded yet, the recent and popular keywords, the
 * autocomplete list, or the results.
 */
enum class SearchType {
    NONE,
    RECENT,
    AUTO_COMPLETE,
    RESULT,
}
