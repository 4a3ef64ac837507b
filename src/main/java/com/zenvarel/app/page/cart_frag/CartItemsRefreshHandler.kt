/*
 * When the result bundle's "isResult" is true, deletes the cart's currently selected items as
 * product beans, passing true as the flag.
 */
package com.zenvarel.app.page.cart_frag

import android.os.Bundle

class CartItemsRefreshHandler(private val fragment: CartListFragment) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        if (result.getBoolean("isResult", false)) {
            val targetItems = fragment.viewModel.selectedItems.map { it.toCartProductBean() }
            fragment.viewModel.deleteCartSelected(targetItems, true)
        }
    }
}
