/*
 * Copies the order arguments into OrderPaymentViewModel, then collects the view model's effects. A
 * payment request starts PaymentActivity through an activity-result launcher and remembers its
 * checkout id. A successful result sends TempOrderFactory back to the view model, and a completion
 * effect pushes the order-complete page with the checkout id and the analytics payloads. Address,
 * delivery-request and coupon answers arrive through the activity's view model and are forwarded
 * as CheckoutEvents. The Navigator companion builds the argument bundle that initStartView reads,
 * from either cart lines or a CartBodyList.
 */
package com.zenvarel.app.page.order_frag.compose

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.checkout.state.CheckoutEffect
import app.checkout.state.CheckoutEvent
import app.coupon.OrderPaymentScreen
import app.model.response.CartListData
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import app.order.payment.OrderPaymentViewModel
import app.order.payment.TempOrderFactory
import app.page.MainEvent
import app.snackbar.showFragmentMessage
import com.zenvarel.R
import com.zenvarel.app.page.payment_act.PaymentActivity
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The order sheet. Its arguments say what is ordered: "type" ("cart" for cart lines,
 * "product" for a direct purchase), "productId" and "qty" (comma-separated, in the same order),
 * and "isTemporary" (apply the best coupons on arrival). The screen is OrderPaymentScreen; this
 * fragment starts the PG page when the view model asks for it and opens the order-complete page
 * when the payment is done.
 */
class OrderPaymentFragment : BaseFragment<FragmentDummyBinding, OrderPaymentViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * Koin's viewModel() delegate gives an instance scoped to this fragment.
     */
    override val viewModel: OrderPaymentViewModel by viewModel()

    /**
     * Set just before the PG page launches. While it is null the result callback returns early, so
     * a result with no request behind it sends nothing.
     */
    private var checkOutId: String? = null

    /**
     * Declared as a property initializer, so the launcher is registered before the fragment
     * starts, as the activity-result API requires.
     */
    private val paymentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val id = checkOutId ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the remembered id goes back to the view model as TempOrderFactory. Any
            // other code shows the returned toast message if there is one, and does nothing
            // otherwise.
            viewModel.sendEffect(TempOrderFactory(id, viewModel))
        } else {
            result.data?.getStringExtra("activity_result_toast_message")?.let { showFragmentMessage(it) }
        }
    }

    override fun initStartView() {
        // requireArguments throws if the fragment has no bundle. Missing keys read as null strings
        // and a false isTemporary. The Navigator builders never put deliveryCode, so orders built
        // there read it as null.
        with(requireArguments()) {
            viewModel.type = getString("type")
            viewModel.productId = getString("productId")
            viewModel.qty = getString("qty")
            viewModel.deliveryCode = getString("deliveryCode")
            // Only the exact value "cart" sets isFromCart. "product" or a missing type gives
            // false.
            viewModel.isFromCart = getString("type") == "cart"
            viewModel.isTemporary = getBoolean("isTemporary")
        }
    }

    override fun composeScreen(): BaseComposeScreen = OrderPaymentScreen(trackerService, viewModel)

    override fun initDataBinding() {
        // lifecycleScope belongs to the fragment, so this collection runs until the fragment is
        // destroyed, not only while its view is shown.
        lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is CheckoutEffect.PaymentEffect.RequestPaymentActivity -> {
                        // Stored before launching, so the result callback can pair the result with
                        // this checkout.
                        checkOutId = effect.checkOutId
                        paymentLauncher.launch(
                            Intent(requireContext(), PaymentActivity::class.java)
                                .putExtra("checkOutId", effect.checkOutId)
                                .putExtra("paymentType", effect.paymentType)
                        )
                    }
                    is CheckoutEffect.PaymentEffect.PaymentCompleteActivity -> pushFragment(
                        PopupTransitionConfig(
                            R.id.action_global_completePaymentFragment,
                            BundleBuilder().apply {
                                // The complete page receives the checkout id and the three
                                // analytics payloads exactly as the effect carried them.
                                bundle.putString("checkOutId", effect.checkOutId)
                                bundle.putParcelable("orderCompleteAmplitudeEvent", effect.orderCompleteAmplitudeEvent)
                                bundle.putParcelableArrayList("orderDetailsAmplitudeCompleteList", effect.orderDetailsCompleteAmplitudeEventList)
                                bundle.putParcelable("purchaseAppsFlyerEvent", effect.purchaseAppsFlyerEvent)
                            }
                        )
                    )
                    else -> Unit
                }
            }
        }
        // The address book, the address form and the request page answer through the activity.
        activityViewModel.activityEventStateFlow.observe(this) { event ->
            val table = event.data as? DeliveryAddressesDataTable
            val shipAddress = event.addressResult as? ShipAddressBean
            // An address table changes the delivery address. Otherwise an address result changes
            // the delivery request. If both are set, the table wins, and an event with neither is
            // ignored.
            if (table != null) {
                viewModel.sendEvent(CheckoutEvent.DeliveryEvent.ChangeDeliverInfo(table))
            } else if (shipAddress != null) {
                viewModel.sendEvent(CheckoutEvent.DeliveryEvent.ChangeDeliveryRequest(shipAddress))
            }
        }
        // The coupon page answers with the chosen coupons.
        lifecycleScope.launch {
            activityViewModel.eventFlow.collect { event ->
                if (event is MainEvent.ActionEvent.SelectOrderCoupon) {
                    viewModel.sendEvent(CheckoutEvent.ViewEvent.ChangeSelectCoupon(event.orderCouponData))
                }
            }
        }
    }

    override fun initAfterBinding() {}

    override fun visibilityGNB(): Boolean = false

    companion object Navigator {
        /**
         * The order sheet for cart lines; the cart keeps their quantities.
         */
        fun buildCartNavigation(
            items: List<CartListData.CartListDataBean.CartSellerBean.CartItem>,
            isTemporary: Boolean
        ) = orderAction(
            "cart",
            items.joinToString(",") { it.productId.orEmpty() },
            items.joinToString(",") { (it.quantity() ?: 1).toString() },
            isTemporary
        )

        /**
         * Same config as buildCartNavigation. For example, lines with ids A and B and quantities 2
         * and null give productId "A,B" and qty "2,1", because a missing quantity counts as 1 and
         * a missing id as an empty entry.
         */
        fun newInstance(items: List<CartListData.CartListDataBean.CartSellerBean.CartItem>, isTemporary: Boolean) =
            buildCartNavigation(items, isTemporary)

        /**
         * The order sheet for a direct purchase of the chosen options.
         */
        fun buildOrderNavigation(cartBodyList: CartBodyList) = orderAction(
            "product",
            cartBodyList.carts.joinToString(",") { it.product_id.orEmpty() },
            cartBodyList.carts.joinToString(",") { it.qty.toString() },
            false
        )

        /**
         * Same as buildOrderNavigation: the type is always "product" and isTemporary is always
         * false.
         */
        fun createPaymentAction(cartBodyList: CartBodyList) = buildOrderNavigation(cartBodyList)

        /**
         * Ids and quantities are joined in the same list order, so the n-th id pairs with the n-th
         * quantity. An empty list gives two empty strings.
         */
        private fun orderAction(type: String, productId: String, qty: String, isTemporary: Boolean) =
            PopupTransitionConfig(
                R.id.action_global_orderFragment,
                BundleBuilder().apply {
                    // These keys must match the ones initStartView reads.
                    bundle.putString("type", type)
                    bundle.putString("productId", productId)
                    bundle.putString("qty", qty)
                    bundle.putBoolean("isTemporary", isTemporary)
                }
            )
    }
}
