/*
 * Builds the Epoxy models for a two-column product-tag grid. Assigning productDatalist triggers
 * requestModelBuild, and addModel then frames a non-empty list with full-width white spacer lines.
 * The bottom spacer is added only once the view model reports that no more pages can load.
 */
package com.zenvarel.app.page.product_compose.tag

import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.compose2.LineModelFactory
import app.model.NoItemHolder
import app.product.tag.ProductTagListViewModel
import app.model.response.ProductListData

class ProductTagListController(
    private val goToProductEvent: PaymentCallback,
    private val bookMarkEvent: ProductCallback,
    val viewModel: ProductTagListViewModel
) : BasePagedEpoxyController(viewModel)
{
    /**
     * Every assignment rebuilds the models, even when the value is the same or null; with null or
     * an empty list, addModel adds nothing.
     */
    var productDatalist : List<ProductListData.CouponProduct>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override var noItemHolderData: NoItemHolder = NoItemHolder("검색 결과가 없습니다.")
    override val spanSize = 2

    override fun addModel() {
        productDatalist?.let { products ->
            if(products.isNotEmpty()){
                val topLineModel = LineModelFactory.create("productTagListEpoxyItemTopLine")
                topLineModel.setHeightDp(8)
                topLineModel.setColor("#ffffff")
                // Overriding with spanSize (2) lets the 8dp spacer fill the whole row instead of
                // one of the two columns.
                topLineModel.spanSizeOverride { _, _, _ -> spanSize }
                add(topLineModel)
                // Walks the list without adding a model per product
                products.forEachIndexed { _, _ -> }
                // The 56dp bottom spacer is added only after paging has ended, so it closes the
                // list rather than coming before pages still to load.
                if(!viewModel.enableMoreToLoad()){
                    val bottomLineModel = LineModelFactory.create("productTagListEpoxyItemBottomLine")
                    bottomLineModel.setHeightDp(56)
                    bottomLineModel.setColor("#ffffff")
                    bottomLineModel.spanSizeOverride { _, _, _ -> spanSize }
                    add(bottomLineModel)
                }
            }
        }
    }

}
