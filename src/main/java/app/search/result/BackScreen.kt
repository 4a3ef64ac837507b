/*
 * Store-detail result state that carries one keyword, given at construction or defaulted.
 */
package app.search.result

data class BackScreen(val keyword: String = "") : SearchResultState.StoreDetailState()
