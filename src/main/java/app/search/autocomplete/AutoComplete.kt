package app.search.autocomplete

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.SellerEntity

/**
 * store is nullable and is passed to the brand listener unchecked.
 */
@Serializable
data class AutoComplete(
    val name: String,
    @SerialName("is_store")
    val isStore: Boolean = false,
    val store: SellerEntity? = null,
)
