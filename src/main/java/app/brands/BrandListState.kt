package app.brands

import core.base.ListStateHolder
import core.base.ViewState
import seller.SellerEntity

/**
 * The stores found for the search word, page after page.
 */
data class BrandListState(
    val brandList: ListStateHolder<SellerEntity>,
) : ViewState
