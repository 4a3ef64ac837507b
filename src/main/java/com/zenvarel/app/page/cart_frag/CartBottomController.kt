/*
 * Builds the rows of the cart's bottom sheet from CartListViewModel values. When expanded, a
 * coupon row appears only if the member has a coupon. When collapsed, a total-price row appears
 * whose click calls setBottomSheetExpand. A discount summary row is always appended last.
 * Assigning isExpand triggers a rebuild, so the sheet's rows follow its state.
 */
package com.zenvarel.app.page.cart_frag

import app.cart.CartListViewModel
import cartitem.cartBottomTotalEpoxyItem
import cartitem.cartDiscountCouponEpoxyItem
import cartitem.orderCouponDiscountEpoxyModel
import app.model.NoItemHolder
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.bridge2.AddressCallback as GoToOtherFragmentEventListener
import app.bridge2.WebViewCallback as AmplitudeEventListener
import app.bridge2.WebViewCallback as GoToBannerEventListener

class CartBottomController(
    private val viewModel: CartListViewModel,
    private val amplitudeEvent: AmplitudeEventListener,
    private val goToBannerEvent: GoToBannerEventListener,
    private val goToOtherFragmentEvent: GoToOtherFragmentEventListener
) : BasePagedEpoxyController(viewModel) {
    override var noItemHolderData: NoItemHolder =
        NoItemHolder(title = "아직 장바구니에 담긴 상품이 없어요.")

    override val spanSize: Int = 1

    /**
     * Both null and false mean collapsed, because addModel checks for true only.
     */
    var isExpand: Boolean? = false
        set(value) {
            field = value
            // A rebuild is requested on every assignment, even when the value does not change.
            requestModelBuild()
        }

    override fun addModel() {

        if (isExpand == true) {
            if (viewModel.hasMemberCoupon) {
                orderCouponDiscountEpoxyModel {
                    id("cartBottom orderCouponMaxDiscountEpoxyItem")
                    setBottomSheet()
                    isEnabled(viewModel.canCheckout)
                    // A null applied-coupon value is shown as not applied, and the summary row
                    // below does the same.
                    couponApplied(viewModel.isAppliedCoupon.value ?: false)
                    changed(viewModel.warningShown)
                    onApply(viewModel::getOrdersCoupons)
                    onCancel(viewModel::resetCouponSelection)
                    tracker(amplitudeEvent)
                    // With spanSize 1, each row fills one span.
                    spanSizeOverride { _, _, _ -> spanSize }
                }
            }
        } else {
            cartBottomTotalEpoxyItem {
                useDefaultId()
                setTotalPrice(viewModel.payableAmount)
                // Clicking the collapsed total row hands control to the view model's expand
                // handler.
                setListener(viewModel::setBottomSheetExpand)
            }
        }



        cartDiscountCouponEpoxyItem {
            id("cartBottom cartDiscountCouponEpoxyItem")
            setBottomSheet()
            totalPrice(viewModel.totalPrice)
            discountedTotal(viewModel.discountedTotal)
            productPriceSum(viewModel.productPriceSum)
            couponDiscount(viewModel.couponDiscount)
            isAppliedCoupon(viewModel.isAppliedCoupon.value ?: false)
            warningShown(viewModel.warningShown)
            hasMemberCoupon(viewModel.hasMemberCoupon)
            payableAmount(viewModel.payableAmount)
            spanSizeOverride { _, _, _ -> spanSize }
        }

    }

    /**
     * Returns the controller's spanSize and ignores position, spanCount and spanIndex.
     */
    companion object {
        /** The sheet's rows take the whole width. */
        @JvmStatic
        fun spanSizeForMaxDiscount(controller: CartBottomController, position: Int, spanCount: Int, spanIndex: Int): Int = controller.spanSize
    }
}
