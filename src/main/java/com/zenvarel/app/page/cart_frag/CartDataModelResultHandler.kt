/*
 * Handles a two-button dialog's result bundle, acting only when "isResult" is true. The dialog's
 * DataModel type is shifted to an index that chooses the action. Index 1 deletes the listed
 * products. Index 2 updates one cart item's count. Index 3 redraws one epoxy row. Index 4 asks for
 * the sign-in popup. Every action goes through the CartListFragment passed in.
 */
package com.zenvarel.app.page.cart_frag

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.AppEvent
import kotlinx.coroutines.launch
import app.model.response.CartListData

class CartDataModelResultHandler(private val fragment: CartListFragment) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        if (result.getBoolean("isResult", false)) {
            val model = result.getParcelable<TwoButtonDialogFragment.DataModel>("dataModel")
            model?.let { dataModel ->
                val type = dataModel.type
                // type holds the ordinal plus one, 0 means no type
                val typeEnum = if (type == 0) -1 else type - 1

                // Example: type 2 gives index 1 and a deletion, type 5 gives index 4 and the
                // sign-in popup. Type 0 gives -1, which matches no branch, so nothing happens.
                when (typeEnum) {
                    1 -> {
                        val deleteItems = dataModel.cartProductBeanList
                        // A null product list skips the deletion.
                        deleteItems?.let { fragment.viewModel.deleteCartSelected(it, false) }
                    }
                    2 -> {
                        val item = dataModel.cartProductBean
                        val count = dataModel.cartProductChangedCount
                        // Both the product and the new count are needed, otherwise nothing is
                        // updated.
                        if (item != null && count != null) {
                            val intCount = count.toInt()
                            val viewModel = fragment.viewModel
                            val sellerList = ArrayList<CartListData.CartListDataBean.CartSellerBean>()
                            // The view model's seller list is copied before the loop, and a null
                            // list gives an empty loop.
                            sellerList.addAll(viewModel.cartSellerList ?: ArrayList())
                            // update the first cart item that belongs to the changed product
                            for (seller in sellerList) {
                                val cartItem = seller.cartItems
                                    .filter { it.cartProductId == item.cartProductId }
                                    .firstOrNull()
                                if (cartItem != null) {
                                    // updateProductCount runs in a coroutine on the view model's
                                    // scope, so this handler returns at once.
                                    viewModel.viewModelScope.launch {
                                        viewModel.updateProductCount(intCount, cartItem)
                                    }
                                    // Stops after the first seller that holds a matching item, so
                                    // at most one update is launched.
                                    break
                                }
                            }
                        }
                    }
                    3 -> {
                        // The hashed id is converted to a Long so it can be compared with epoxy
                        // model ids.
                        val key = dataModel.cartProductHashedId?.toLong()
                        if (key != null) {
                            val controller = fragment.recyclerController
                            val model = controller.adapter.copyOfModels.find { it.id() == key }
                            model?.let {
                                val position = controller.adapter.getModelPosition(it)
                                // A position of -1 means the model is no longer in the adapter, so
                                // no redraw is requested.
                                if (position != -1) controller.notifyModelChanged(position)
                            }
                        }
                    }
                    4 -> {
                        fragment.globalEventHandler.sendGlobalEvent(
                            AppEvent.GuestBookmarkEvent.SignInPopupEvent(
                                referralActionName = "장바구니에서 재입고 알림 클릭"
                            )
                        )
                    }
                }
            }
        }
    }
}
