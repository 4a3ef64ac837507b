/*
 * Seeds a CouponViewModel's UI state from fragment arguments, then returns the Compose coupon
 * screen. composeScreen reads the couponData that initStartView stored, so it sees null if called
 * first. It pushes the selected coupon data, the max-discount coupon, a product-to-coupon map and
 * the flattened product list, then recalculates totals and eligibility. When the max coupon is
 * marked applied, product coupons are reassigned from the max-discount pairing.
 */
package com.zenvarel.app.page.order_frag.compose

import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.RootApplication
import core.base.BaseComposeScreen
import app.coupon.ComposeOrderCouponScreen
import app.databinding.RootOnlyBinding
import logging.Logger
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem
import app.model.response.OrdersCouponsData.DataBean
import order.coupon.OrderCouponData
import app.order.payment.AvailableCouponCounter
import app.order.payment.CheckoutStateUpdater
import app.order.payment.CouponViewModel
import app.order.payment.FixedAmountMapMapper
import app.order.payment.FixedCodeMapMapper
import app.order.payment.FixedCouponDetailMapper
import app.order.payment.FixedCouponListMapper
import app.order.payment.SetCouponStateReplacer
import app.order.payment.TrueFlagMapper
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderCouponFragment : BaseFragment<RootOnlyBinding, CouponViewModel>(R.layout.fragment_dummy) {

    // Resolves the view model from this fragment's own view model store.
    private val viewModelLazy: Lazy<CouponViewModel> = viewModel()
    /**
     * Stays null when the argument is absent.
     */
    private var couponData: OrderCouponData? = null
    /**
     * Read once and cached by lazy; null when arguments or the key are missing.
     */
    private val maxDiscountCouponLazy = lazy {
        arguments?.getParcelable<DataBean>("maxDiscountCoupon")
    }

    override val viewModel: CouponViewModel get() = viewModelLazy.value

    override val bind: (View) -> RootOnlyBinding = RootOnlyBinding::bind

    override fun initStartView() {
        couponData = arguments?.getParcelable("couponData")
    }

    override fun visibilityGNB(): Boolean = false

    override fun composeScreen(): BaseComposeScreen {
        val viewModel = viewModelLazy.value
        val maxCouponData: DataBean? = maxDiscountCouponLazy.value
        val uiState = viewModel.uiState
        // Pushed first because the product list, discount check and max-coupon branch below read
        // it back from state.
        viewModel.sendState(uiState.selectCouponData, SetCouponStateReplacer(couponData))
        viewModel.sendState(uiState.maxCouponData, FixedCouponDetailMapper(maxCouponData))

        val productCouponMap = HashMap<String, String>()
        if (maxCouponData != null) {
            for (productCoupon in maxCouponData.productCoupons) {
                // Missing ids become empty strings, so coupons without a product id share one key
                // and the last one wins.
                productCouponMap[productCoupon.productId.orEmpty()] = productCoupon.couponId.orEmpty()
            }
            viewModel.sendState(uiState.maxProductCouponMap, FixedCodeMapMapper(productCouponMap))
        }

        viewModel.sendState(
            uiState.totalProducts,
            FixedCouponListMapper(
                ArrayList((viewModel.value(uiState.selectCouponData)?.normal?.sellers ?: emptyList()).flatMap {
                    it.products()
                })
            )
        )
        viewModel.sendState(uiState.totalProductCouponCount, AvailableCouponCounter(viewModel))

        val selectCoupon = viewModel.value(uiState.selectCouponData)
        // A missing discount counts as 0.0, so 1500.0 triggers the checkout update while 0.0 or
        // null does not.
        val selectCouponCondition = (selectCoupon?.productDiscountPrice ?: 0.0) > 0.0
        if (selectCouponCondition) {
            viewModel.sendState(uiState.selectCouponData, CheckoutStateUpdater(viewModel))
        }

        val productsByCoupon: HashMap<String, List<CartItem>>? =
            if (RootApplication.isDebuggable()) HashMap() else null
        viewModel.sendState(
            uiState.productPriceByCouponMap,
            FixedAmountMapMapper(viewModel.value(uiState.productPriceByCouponMap) ?: HashMap())
        )

        if (productsByCoupon != null) {
            for ((key, items) in productsByCoupon) {
                Logger.log(
                    "product by coupon : $key, ${
                        viewModel.value(uiState.productPriceByCouponMap)?.get(key)
                    }, ${items.map { it.productNo }}"
                )
            }
        }

        viewModel.updateTotalDiscount()
        viewModel.updateCouponEligibility()

        // Unlike the check above, any nonzero discount, negative included, sets the maxed flag;
        // null counts as zero.
        if ((viewModel.value(uiState.selectCouponData)?.productDiscountPrice ?: 0.0) != 0.0) {
            viewModel.sendState(uiState.isMaxedState, TrueFlagMapper)
        }

        // Each product whose productNo equals a coupon's productId gets the available coupon with
        // that id, or null if none matches.
        if (viewModel.value(uiState.selectCouponData)?.isMaxCouponApplied == true) {
            viewModel.value(uiState.totalProducts)?.forEach { item ->
                viewModel.value(uiState.maxCouponData)?.productCoupons?.forEach { coupon ->
                    if (item.productNo == coupon.productId) {
                        item.selectedCoupon = item.availableCoupons.find {
                            it.id == coupon.couponId
                        }
                        // Every product, the current one included, goes through
                        // clearConflictingCoupon against the item just assigned.
                        viewModel.value(uiState.totalProducts)?.forEach {
                            CouponViewModel.clearConflictingCoupon(item, it)
                        }
                    }
                }
            }
            // Refreshed again because coupon selections changed after the first update.
            viewModel.updateDiscountButton()
            viewModel.updateTotalDiscount()
            viewModel.updateCouponEligibility()
        }
        return ComposeOrderCouponScreen(trackerService, viewModelLazy.value, this)
    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {

    }
}
