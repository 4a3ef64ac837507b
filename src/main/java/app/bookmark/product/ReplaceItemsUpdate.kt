/*
 * List update function that ignores its argument and returns fix applied to the view model's
 * current product list and the stored items.
 */
package app.bookmark.product

import listutil.fix
import app.model.response.ProductListData

class ReplaceItemsUpdate(
    val viewModel: ProductListViewModel,
    val items: List<ProductListData.CouponProduct>,
) : (List<ProductListData.CouponProduct>) -> List<ProductListData.CouponProduct> {
    override fun invoke(it: List<ProductListData.CouponProduct>) =
        fix(viewModel.value(viewModel.viewState.productApiDataList), items)
}
