package app.cart

import android.content.SharedPreferences
import app.dao.DatabaseComponent

/**
 * The cart's selection between visits, in the member's preferences: `cart_selected` holds the ids of
 * the lines the member unchecked, so they come back unchecked.
 */
class CartPreferences(val sharedPreferences: SharedPreferences) {

    fun saveSelection(productId: String, selected: Boolean) {
        val unchecked = HashSet(sharedPreferences.getStringSet("cart_selected", HashSet<String>())!!)
        if (selected) unchecked.remove(productId) else unchecked.add(productId)
        sharedPreferences.edit().putStringSet("cart_selected", unchecked).commit()
    }
}

fun DatabaseComponent.cartPreferences() = CartPreferences(repository.preferences)
