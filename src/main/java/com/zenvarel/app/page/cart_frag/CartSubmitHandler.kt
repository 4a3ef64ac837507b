/*
 * When "isResult" is true, converts the cart's unselected items to product beans and, in a
 * coroutine on the view model's scope, passes them to deleteCartSoldOut with a new default
 * ProductQuery.
 */
package com.zenvarel.app.page.cart_frag

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.cart.deleteCartSoldOut
import app.search.ProductQuery

class CartSubmitHandler(private val fragment: CartListFragment) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        if (result.getBoolean("isResult", false)) {
            val viewModel = fragment.viewModel
            val uncheckedItems = viewModel.unselectedItems.map { it.toCartProductBean() }
            val query = ProductQuery()
            viewModel.viewModelScope.launch {
                viewModel.deleteCartSoldOut(uncheckedItems, query)
            }
        }
    }
}
