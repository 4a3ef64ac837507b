/*
 * Pairs a FilterCategory with a pick name and pick count.
 */
package app.search2

import app.filter.dialog.FilterCategory

data class SearchFilter(
    val type: FilterCategory,
    val pickName: String,
    val pickCount: Int,
)
