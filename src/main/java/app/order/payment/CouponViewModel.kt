/*
 * Drives the checkout coupon dialog: events change each cart item's selectedCoupon in place, and
 * derived state is then rebuilt from those items. A selection change runs updateTotalDiscount,
 * which rewrites selectCouponData from the summed discounts and then calls updateCouponEligibility
 * and updateDiscountButton; the button reads selectCouponData back, so that write has to come
 * first. Items in totalProducts are shared, mutated objects, and clearConflictingCoupon strips a
 * newly chosen coupon id from the other items. Comparing the current picks with
 * maxProductCouponMap decides whether dismissing the dialog clears all coupons or applies those
 * listed in maxCouponData.
 */
package app.order.payment

import analytics2.TrackingEvent
import app.checkout.state.CheckoutCouponState
import app.checkout.state.CouponDialogEffect
import app.checkout.state.CouponDialogEffect.CouponEffect
import app.checkout.state.CouponDialogEffect.ProductCouponDialogEffect
import app.checkout.state.ProductCouponEvent.ProductCouponDialogEvent
import app.checkout.state.ProductCouponEvent.ProductCouponSelectionEvent
import app.common.button.ButtonState
import app.common.ui.NumberFormatUtils
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.mvi.FragmentEventViewModel
import core.base.ViewEvent
import core.base.ViewState
import order.coupon.OrderCouponData

class CouponViewModel : FragmentEventViewModel() {

    val uiState: CheckoutCouponState = state()
    val effects = effect<CouponDialogEffect>()
    override fun isComposeViewModel(): Boolean = true

    companion object {
        // Removes the selected product's coupon from another product that holds the same coupon.
        fun clearConflictingCoupon(
            selectedProduct: CartItem,
            otherProduct: CartItem
        ) {
            val selectedCoupon = selectedProduct.selectedCoupon ?: return
            // The identity check stops the selected item from clearing its own coupon when it
            // appears in the iterated list; coupons match by id, not by object.
            if (otherProduct !== selectedProduct && otherProduct.selectedCoupon?.id == selectedCoupon.id) {
                otherProduct.selectedCoupon = null
            }
        }
    }

    init {
        enableMoreToLoad(false)
    }

    fun updateTotalDiscount() {
        // Items without a coupon pass null to discountFor; with discounts of 1000.0 and 500.0 the
        // total is 1500.0, and an unset list gives 0.0.
        val newTotalDiscount = value(uiState.totalProducts)?.sumOf { product ->
            product.discountFor(product.selectedCoupon)
        } ?: 0.0
        // Builds a fresh object: normal and isAlreadyCouponApplied carry over, isMaxCouponApplied
        // resets to false, and unpassed fields take defaults.
        sendState(uiState.selectCouponData) {
            OrderCouponData(
                productDiscountPrice = newTotalDiscount,
                normal = value(uiState.selectCouponData)?.normal,
                isAlreadyCouponApplied = value(uiState.selectCouponData)?.isAlreadyCouponApplied ?: false,
                isMaxCouponApplied = false
            )
        }
        updateCouponEligibility()
        updateDiscountButton()
    }

    fun updateCouponEligibility() {
        sendState(uiState.isMaxCouponUsed) { hasMatchingAppliedCoupons() }
    }

    fun updateDiscountButton() {
        val discount  = value(uiState.selectCouponData)?.productDiscountPrice ?: 0.0
        sendState(uiState.bottomButtonState) {
            // A null selectCouponData fails the comparison with false, so it falls through to the
            // enabled branch with a zero amount; a zero discount with isAlreadyCouponApplied true
            // is also enabled.
            if (
                discount == 0.0 &&
                value(uiState.selectCouponData)?.isAlreadyCouponApplied == false
            ) {
                ButtonState(
                    text = "아직 적용된 쿠폰이 없어요",
                    enable = false
                )
            } else {
                ButtonState(
                    text = "${NumberFormatUtils.formatWon(discount)} 할인 적용하기",
                    enable = true
                )
            }
        }
    }

    private fun hasMatchingAppliedCoupons(): Boolean {
        // Maps productNo to coupon id for items holding a coupon, e.g. {A: c1, B: c2}; a duplicate
        // productNo keeps the last item. Map equality needs identical keys and ids, so with
        // nothing picked and the empty initial map this returns true.
        val appliedCoupons = value(uiState.totalProducts)
            ?.filter { it.selectedCoupon != null }
            ?.associate { it.productNo to it.selectedCoupon?.id } ?: emptyMap()
        return appliedCoupons == value(uiState.maxProductCouponMap)
    }

    override fun handleEvents(event: ViewEvent) {
        super.handleEvents(event)

        when (event) {
            is ProductCouponDialogEvent.ProductCoupon -> {
                sendEffect(
                    ProductCouponDialogEffect.ProductCouponDialog(
                        product = event.product,
                        totalProducts = value(uiState.totalProducts),
                    )
                )
            }

            is ProductCouponSelectionEvent.ProductCoupon -> {
                val coupon = event.couponData
                // Assigns the coupon to the tapped item, then removes the same coupon id from
                // every other item.
                event.selectedProduct.apply {
                    selectedCoupon = coupon
                    value(uiState.totalProducts)?.forEach { otherProduct ->
                        clearConflictingCoupon(event.selectedProduct, otherProduct)
                    }
                }
                updateTotalDiscount()
                updateDiscountButton()
            }

            is ProductCouponSelectionEvent.ProductCouponReset -> {
                // Mutates the current data in place: isAlreadyCouponApplied is cleared only when
                // no discount remains, and isMaxCouponApplied is rechecked; null stays null.
                val selectedData = value(uiState.selectCouponData)?.apply {
                    if (productDiscountPrice == 0.0) {
                        isAlreadyCouponApplied = false
                    }
                    isMaxCouponApplied = hasMatchingAppliedCoupons()
                }
                sendState(uiState.selectCouponData) { selectedData }
                // The effect is sent only when selection data exists, carrying the value read back
                // after the write.
                value(uiState.selectCouponData)?.let {
                    sendEffect(CouponEffect.Coupon(it))
                }
            }

            is ProductCouponDialogEvent.ProductCouponDismissed -> {
                // When the picks already match the reference map, dismissal clears every coupon;
                // otherwise it applies the reference coupons.
                if (hasMatchingAppliedCoupons()) {
                    value(uiState.totalProducts)?.forEach {
                        it.selectedCoupon = null
                    }
                    // productDiscountPrice is not passed, so it takes the constructor default.
                    sendState(uiState.selectCouponData) {
                        OrderCouponData(
                            normal = value(uiState.selectCouponData)?.normal,
                            isAlreadyCouponApplied = value(uiState.selectCouponData)?.isAlreadyCouponApplied ?: false,
                            isMaxCouponApplied = false,
                        )
                    }
                    val applyEvent = TrackingEvent.ClickEvent.OrderEvent.OrderCouponApplyEvent
                    // False here and true in the other branch distinguish clearing from applying
                    // the reference coupons.
                    applyEvent.payload.put("쿠폰자동적용상태", false)
                    applyEvent.send()
                } else {
                    // Items with a matching productId get the available coupon with that couponId,
                    // or null if none matches; items without an entry keep their coupon. The
                    // tracking event is sent once per product.
                    value(uiState.totalProducts)?.forEach { product ->
                        value(uiState.maxCouponData)?.productCoupons?.forEach {
                            if (product.productNo == it.productId) {
                                product.selectedCoupon = product.availableCoupons.find { coupon ->
                                    coupon.id == it.couponId
                                }
                                value(uiState.totalProducts)?.forEach {
                                    clearConflictingCoupon(product, it)
                                }
                            }
                        }
                        val applyEvent = TrackingEvent.ClickEvent.OrderEvent.OrderCouponApplyEvent
                        applyEvent.payload.put("쿠폰자동적용상태", true)
                        applyEvent.send()
                    }
                    // Runs once after all assignments; eligibility and the button are refreshed
                    // again below.
                    updateTotalDiscount()
                }
                updateCouponEligibility()
                updateDiscountButton()
            }
        }
    }

    /**
     * Resets the button, selection data, reference data, product list, count and both maps;
     * isMaxCouponUsed is not written here.
     */
    override fun initialData() {
        sendState(uiState.bottomButtonState) { ButtonState() }
        sendState(uiState.selectCouponData) { null }
        sendState(uiState.maxCouponData) { null }
        sendState(uiState.totalProducts) { null }
        sendState(uiState.totalProductCouponCount) { 0 }
        sendState(uiState.maxProductCouponMap) { hashMapOf() }
        sendState(uiState.productPriceByCouponMap) { hashMapOf() }
    }

    /**
     * Arguments are positional, so their order must match CheckoutCouponState's constructor.
     */
    override fun initialState(): ViewState {
        return CheckoutCouponState(
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(false),
            mutableBrandiStateOf(ButtonState()),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(null),
            mutableBrandiStateOf(0),
            mutableBrandiStateOf(hashMapOf()),
            mutableBrandiStateOf(hashMapOf()),
        )
    }
}
