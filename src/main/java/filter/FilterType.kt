package filter

/** The store home's sheets, as FilterAction.GoToFilter numbers them: 2 the sort sheet, 3 the filter sheet. */
object FilterType {
    const val STORE_HOME = 2
    const val STORE_SEARCH = 3
}
