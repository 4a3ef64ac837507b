/*
 * One autocomplete suggestion: its display name, a store flag and an optional seller.
 */
package app.search.autocomplete

import seller.SellerEntity

data class AutoComplete(
    val name: String,
    val isStore: Boolean,
    val store: SellerEntity?,
)
