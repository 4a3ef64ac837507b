/*
 * Turns the cart's sellers and the ranking products into epoxy models for a paged grid. Assigning
 * either list property requests a rebuild, and addModel then reads both lists again. Each line of
 * each seller gets a full-width row, wired to three listeners that route check-box and quantity
 * changes back to the view model. Ranking products appear only while there are no sellers, so a
 * null or empty seller list is what shows them. The companion's static lookups answer span sizes
 * from the controller's spanSize or the total span count.
 */
package com.zenvarel.app.page.cart_frag

import androidx.lifecycle.viewModelScope
import app.bridge2.CartCallback
import app.bridge2.GlobalEvent
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import app.bridge2.WebViewCallback
import app.cart.CartListViewModel
import app.cart.cartPreferences
import app.epoxy.item.RecommendProductEpoxyItem
import app.model.NoItemHolder
import app.model.response.CartListData.CartListDataBean.CartSellerBean
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.ProductListData
import app.page.MainViewModel
import epoxy.CartProductInfoEpoxyItem_
import kotlinx.coroutines.launch
import kr.co.fenlerex.core.base.BasePagedEpoxyController

/**
 * The cart's list: each store's lines with their selection and quantity, and, for an
 * empty cart, the ranking products to shop from. The bottom sheet is [CartBottomController].
 */
class CartListController(
    private val viewModel: CartListViewModel,
    private val activityViewModel: MainViewModel,
    private val productNavigator: PaymentCallback,
    private val optionNavigator: CartCallback,
    private val selectionTracker: WebViewCallback,
    private val priceTracker: WebViewCallback,
    private val globalEvent: GlobalEvent,
    private val pageNavigator: ProductCallback,
    private val fragment: CartListFragment,
) : BasePagedEpoxyController(viewModel) {

    /** A line's check box: the line (and its options) changed; the selection is kept and the totals redone. */
    interface SelectListener : () -> Unit

    /** The quantity buttons rewrote the count; the typed count follows through [QuantityChangeListener]. */
    interface CountChangeListener : () -> Unit

    /** A line's new quantity, to be changed in the cart. */
    interface QuantityChangeListener : (CartItem, Int) -> Unit

    override var noItemHolderData: NoItemHolder = NoItemHolder(title = "장바구니에 담긴 상품이 없어요.")

    /**
     * Returned by the companion's spanSize and spanSizeAddModel11 lookups, and by
     * spanSizeNoItemModel35 when it has a controller.
     */
    override val spanSize: Int = 2

    /**
     * Every assignment rebuilds the models, including null. Null and an empty list both leave no
     * cart rows and let the ranking products show.
     */
    var allSellerBean: List<CartSellerBean>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Only drawn while allSellerBean is null or empty, but each assignment still requests a
     * rebuild.
     */
    var rankingProducts: List<ProductListData.CouponProduct>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    private val selectListener = object : SelectListener {
        override fun invoke() {
            val prefs = viewModel.dataManager.cartPreferences()
            // Saves the selection of every line, not only the one that was tapped. Lines without a
            // productId all share the key that orEmpty() gives them, so the last such line's flag
            // wins.
            allSellerBean.orEmpty().flatMap { it.products }.forEach { prefs.saveSelection(it.productId.orEmpty(), it.isSelected) }
            viewModel.updateCartState(false)
        }
    }

    private val countChangeListener = object : CountChangeListener {
        override fun invoke() {}
    }

    private val quantityChangeListener = object : QuantityChangeListener {
        override fun invoke(item: CartItem, count: Int) {
            // Each change starts its own coroutine in the view model's scope. Nothing here orders
            // two quick changes against each other.
            viewModel.viewModelScope.launch { viewModel.updateProductCount(count, item) }
        }
    }

    override fun addModel() {
        val sellers = allSellerBean.orEmpty()
        sellers.forEach { seller ->
            seller.products.forEach { line ->
                CartProductInfoEpoxyItem_().apply {
                    // The cartProductId comes first so that two lines of the same product keep
                    // separate ids. The productId is used only when a line has no cartProductId.
                    id("cartProduct", line.cartProductId ?: line.productId)
                    sellersBean(seller)
                    productsBean(line)
                    cartQty(line.quantity)
                    // 1 marks a selected line, 0 an unselected one.
                    selectType(if (line.isSelected) 1 else 0)
                    onSelected(selectListener)
                    onChanged(countChangeListener)
                    onQuantityChanged(quantityChangeListener)
                    goToDialogEvent(optionNavigator)
                    goToProductEvent(productNavigator)
                    cartListFragment(fragment)
                    // Takes every column, so each cart line fills its own row whatever the grid's
                    // span count.
                    spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    add(this)
                }
            }
        }
        // An empty cart offers the ranking products, two to a row.
        if (sellers.isEmpty()) {
            // A null list adds nothing.
            rankingProducts.orEmpty().forEach { product ->
                RecommendProductEpoxyItem().apply {
                    // The "cartRecommend" prefix keeps these ids apart from the "cartProduct"
                    // rows.
                    id("cartRecommend", product.id)
                    imageUrl = product.imageThumbnailUrl
                    productName = product.name
                    finalPrice = product.salePrice
                    salePercent = product.salePercent
                    sellerName = product.seller?.name
                    add(this)
                }
            }
        }
    }

    /**
     * Static span-size lookups that take the controller as an argument.
     */
    companion object {
        // The span lookups of the list's models (R8 merged them into shared callback classes).
        @JvmStatic
        fun spanSize(controller: CartListController, position: Int, spanCount: Int, spanIndex: Int): Int = controller.spanSize

        @JvmStatic
        fun cartSpanSize(controller: CartListController, totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

        @JvmStatic
        fun spanSizeAddModel11(controller: CartListController, position: Int, spanCount: Int, spanIndex: Int): Int = controller.spanSize

        /**
         * Answers 1 when there is no controller, otherwise the controller's spanSize (2).
         */
        @JvmStatic
        fun spanSizeNoItemModel35(controller: CartListController?, position: Int, spanCount: Int, spanIndex: Int): Int = controller?.spanSize ?: 1
    }
}
