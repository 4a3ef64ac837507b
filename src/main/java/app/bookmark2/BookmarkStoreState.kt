/*
 * Screen state that holds the observable list of bookmarked sellers.
 */
package app.bookmark2

import core.base.ListStateHolder
import core.base.ViewState
import seller.SellerEntity

data class BookmarkStoreState(
    val sellerList: ListStateHolder<SellerEntity>,
) : ViewState
