/*
 * Renders the order payment screen as a lazy list of sections, each built from one view-model
 * state key, and turns the view model's one-shot effects into dialogs, web or activity navigation,
 * and list scrolls. Content reads every state key through currentValue and calls Effect with the
 * same list state it gives the list, so effect-driven scrollToKey calls land on the keyed items of
 * that list. The personal code state drives three things at once: a full-screen consent overlay, a
 * back handler that closes it, and the top bar title. printTracker builds a page event from the
 * loaded order sheet and the payment price and then sends it.
 */
package app.coupon

import analytics.AnalyticsSink
import analytics2.TrackingEvent
import analytics2.toCategories
import analytics2.toCouponIds
import analytics2.toNames
import analytics2.toOptionValues
import analytics2.toQuantities
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import app.checkout.state.CheckoutEffect
import app.checkout.state.CheckoutEvent
import app.privacy.ui.PrivacyAgreeType
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.AppEvent
import app.event.NavigationEvent
import app.event.NavigationEvent2
import app.event.NavigationEvent3
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import core.compose.lazy.IndexedLazyListState as CoreLazyListState
import core.compose.lazy.rememberIndexedLazyListState as rememberCoreLazyListState
import app.navigation.ActivityEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import app.order.payment.OrderPaymentViewModel
import app.compose3.PersonalCodeApply
import px.BrandColors as AppColors
import app.tracking.UserTracker
import app.order.OrderFormUtil

/**
 * The tracker arrives as a UserTracker but is exposed as an AnalyticsSink. Both properties carry a
 * JvmName so that their generated getters do not clash on the JVM with the getViewModel() and
 * getTracker() overrides below.
 */
class OrderPaymentScreen(
    tracker: UserTracker, @get:JvmName("viewModelValue") val viewModel: OrderPaymentViewModel
) : BaseComposeScreen() {

    /**
     * Assigning the constructor parameter here compiles only because UserTracker is usable as an
     * AnalyticsSink. The renamed getter keeps the getTracker() signature free for the override.
     */
    @get:JvmName("trackerValue")
    val tracker: AnalyticsSink = tracker

    override fun getViewModel() = viewModel

    override fun getTracker() = tracker

    /**
     * Resolves the FragmentNavigationHandler from Koin on every call. Error dialogs use this as
     * their confirm callback, and DeliveryAddressSection receives it as its click handler.
     */
    internal fun dismissLoading() {
        get<FragmentNavigationHandler>()
            .sendGlobalEvent(NavigationEvent3.GoToDeliveryModifyFragmentEvent(false))
    }

    /**
     * Opens the delivery request page for the order's shipping address.
     */
    private fun clickDeliveryRequestListener() {
        // Returns without navigating when there is no shipping address or the temporary order
        // sheet has not loaded, because the event needs both values.
        val shipAddress = viewModel.value(viewModel.stateKeys.deliveryInfo).shippingAddress ?: return
        val info = viewModel.value(viewModel.stateKeys.orderTemporary)?.data?.info ?: return
        get<FragmentNavigationHandler>()
            .sendGlobalEvent(NavigationEvent3.GoToRequestModifyEvent(shipAddress, info))
    }

    /**
     * Both flags are forwarded unchanged. The consent overlay passes the user's choices, while the
     * back handler always passes false for isConfirmed.
     */
    private fun clickGotoApplyDetailListener(isAgreed: Boolean, isConfirmed: Boolean) {
        viewModel.sendEvent(CheckoutEvent.ViewEvent.GotoApplyDetailPersonalCode(isAgreed, isConfirmed))
    }

    /**
     * Each dialog on this screen goes through this method. The callback receives the dialog's
     * result Bundle, and a null callback means nothing runs on close. Title defaults to an empty
     * string and confirm to a fixed label.
     */
    fun showDialog(title: String? = "", content: String, confirm: String = "확인", function: ((Bundle) -> Unit)? = null, isCancel: Boolean = false) {
        get<NavigationEventHandler>()
            .sendGlobalEvent(
                NavigationEvent.GoToTwoButtonDialogEvent(
                    TwoButtonDialogFragment.DataModel(titleText = title, contentText = content, confirmText = confirm, isCancel = isCancel),
                    function
                )
            )
    }

    @Composable
    fun Effect(listState: CoreLazyListState) {
        // Both handlers are resolved once per composition of Effect and captured by the collector
        // below.
        val activityHandler = get<ActivityEventHandler>()
        val webHandler = get<WebNavigationHandler>()

        // Keyed on the flow instance, so collection restarts only when viewModel.effects is a
        // different flow. It stops when Effect leaves the composition. Inside onEach, launch
        // resolves to the LaunchedEffect scope, so scrolls run as child coroutines and do not
        // block the collector.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { effect ->
                when (effect) {
                    is CheckoutEffect.PrivacyTermEffect.PrivacyTermAccepted ->
                        activityHandler.sendGlobalEvent(AppEvent.PopBackStackEvent())
                    is CheckoutEffect.PrivacyTermEffect.PrivacyTermDismissed,
                    is CheckoutEffect.PrivacyTermEffect.PrivacyTermRejected -> {}
                    is CheckoutEffect.Warning -> {
                        // The warning type selects both the message and the list key to scroll to.
                        // The scroll happens only when the dialog result reports a confirm.
                        showDialog(
                            content = OrderFormUtil.getValidationMessage(effect.warningType),
                            confirm = "확인",
                            function = {
                                // The dialog reports a confirm click through the "isResult" flag.
                                if (it.getBoolean("isResult", false)) {
                                    // This runs later from the dialog callback and still uses the
                                    // LaunchedEffect scope, so the scroll is dropped if Effect has
                                    // already left the composition.
                                    launch {
                                        listState.scrollToKey(OrderFormUtil.getPrefKey(effect.warningType))
                                    }
                                }
                            }
                        )
                    }
                    is CheckoutEffect.ScrollToKey -> launch {
                        // The item key must match one of the string keys given to item(...) in
                        // Content, or there is no keyed item to scroll to.
                        listState.scrollToKey(effect.itemKey)
                    }
                    is CheckoutEffect.PopupEffect.Popup -> showDialog(
                        content = effect.message,
                        confirm = "확인",
                        function = {}
                    )
                    is CheckoutEffect.PrivacyTermEffect.PrivacyTerm -> {
                        // TERMS and PRIVACY_COLLECT send events without data. Any other agree type
                        // is ignored.
                        when (effect.type) {
                            PrivacyAgreeType.TERMS -> {
                                webHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataD)
                            }
                            PrivacyAgreeType.PRIVACY_COLLECT -> {
                                webHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataC)
                            }
                            PrivacyAgreeType.THIRD_PARTY -> {
                                // If the order sheet has not loaded, an empty URL is sent rather
                                // than skipping the event.
                                val url =
                                    currentValue(viewModel.stateKeys.orderTemporary)?.data?.third_party_order_url
                                        ?: ""
                                webHandler.sendGlobalEvent(
                                    NavigationEvent2.GoToThirdPartyOrderEvent(
                                        url
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                    is CheckoutEffect.Error -> {
                        // The branches are matched top to bottom. Any code in 2000..2999 shows the
                        // server message and calls dismissLoading on close. Codes 3001, 3020,
                        // 3022, 3023 and 3028 show fixed text, while 3003, 3024 to 3026 and 3029
                        // show the server message, all with dismissLoading. For example, 3025
                        // shows errorMessage and then dismisses, but 3027 falls to else and only
                        // shows the message, with a no-op callback.
                        when (effect.errorCode) {
                            in 2000..2999 -> showDialog(content = effect.errorMessage, function = { dismissLoading() })
                            3001 -> {
                                showDialog(content = "앗! 상품 가격정보가 달라졌어요.\n페이지가 새로고침 됩니다!", function = {
                                    dismissLoading()
                                })
                            }
                            3003 -> showDialog(content = effect.errorMessage, function = {
                                dismissLoading()
                            })
                            // This is the only error dialog with a title, a custom confirm label
                            // and isCancel set to true.
                            3020 -> showDialog(
                                title = "배송지 주소를\n도로명 주소로 수정해주세요.",
                                content = "해외배송 상품은 통관 진행 및 원활한 배송처리를 위해 도로명 주소로 입력하셔야 합니다.",
                                confirm = "수정하기",
                                function = {
                                    dismissLoading()
                                },
                                isCancel = true
                            )
                            in 3024..3026, 3029 -> showDialog(content = effect.errorMessage, function = { dismissLoading() })
                            3023 -> showDialog(content = "상품의 해외배송 여부가 변경되어\n주문을 다시 진행해야 합니다.", function = { dismissLoading() })
                            3022 -> showDialog(content = "개인통관고유부호 조회에 실패했습니다.", function = { dismissLoading() })
                            3028 -> showDialog(content = "결제 수단 오류로 주문이 어려워요.\n잠시 후 시도해 주세요.", function = { dismissLoading() })
                            else -> {
                                showDialog(content = effect.errorMessage, function = {})
                            }
                        }
                    }
                    else -> {}
                }
            }.collect()
        }
    }

    /**
     * Does nothing when the order sheet is absent. The seller list is passed five times, once per
     * extracted field, before the payment total is added and the event is sent.
     */
    override fun printTracker() {
        val tempData = currentValue(viewModel.stateKeys.orderTemporary)
        tempData?.data?.run {
            val trackingEvent = TrackingEvent.PageEvent.OrderPageEvent
            isInternationalShipping?.let {
                trackingEvent.payload.put("해외배송상품포함여부", it)
            }
            m0_2.n(trackingEvent, normal.sellers.toCouponIds())
            m0_2.n(trackingEvent, normal.sellers.toOptionValues())
            m0_2.n(trackingEvent, normal.sellers.toNames())
            m0_2.n(trackingEvent, normal.sellers.toCategories())
            m0_2.n(trackingEvent, normal.sellers.toQuantities())
            // Unlike the order sheet, the payment price state is read without a null check.
            currentValue(viewModel.stateKeys.paymentPrice).totalPaymentPrice.run {
                trackingEvent.payload.put("결제예상금액", this)
            }

            trackingEvent.send()
        }
    }

    @Composable
    override fun Content() {
        // The same list state goes to Effect and CoreLazyColumn, so scroll effects move this list.
        val listState = rememberCoreLazyListState()
        val orderState = viewModel.stateKeys

        // Called before the state reads so the effect collector is set up on every composition of
        // the screen.
        Effect(listState)
        val ordererInfo = currentValue(orderState.ordererInfo)
        val deliveryInfo = currentValue(orderState.deliveryInfo)
        val personalCodeInfo = currentValue(orderState.personalCode)
        val couponInfo = currentValue(orderState.couponInfoState)
        val pointInfo = currentValue(orderState.usePoint)
        val paymentTypeInfo = currentValue(orderState.paymentInfo)
        val totalPriceInfo = currentValue(orderState.paymentPrice)
        val privacyInfo = currentValue(orderState.agree)

        // Back press while the consent view is shown closes it without confirming.
        BackHandler(enabled = personalCodeInfo.isAgreeVisibility) {
            // Keeps the current isApply value as the agreement flag and reports the overlay as not
            // confirmed.
            clickGotoApplyDetailListener(personalCodeInfo.isApply, false)
        }

        Box {
            CoreLazyColumn(
                modifier = Modifier.fillMaxSize().background(AppColors.Background),
                state = listState.listState
            ) {
                // Until the order sheet loads, the list has no items at all.
                val orderSheet = currentValue(orderState.orderTemporary)
                if (orderSheet != null) {
                    // The three items given string keys here are the only targets scrollToKey can
                    // reach. Unkeyed items fall back to the list's default positional keys.
                    item("key_orderer_info") {
                        with(AddressListItemContent(ordererInfo, this@OrderPaymentScreen)) { invoke() }
                    }
                    item { SectionDivider() }
                    item("key_delivery_address") { DeliveryAddressSection(deliveryInfo, ::dismissLoading) }
                    item { SectionDivider() }
                    item { DeliveryRequestSection(deliveryInfo, ::clickDeliveryRequestListener) }
                    item { SectionDivider() }
                    // The personal code section and its divider appear only for orders that
                    // include international shipping.
                    if (orderSheet.data.isInternationalShipping) {
                        item("key_personalcode") { PrimaryCouponItemContent(this@OrderPaymentScreen, personalCodeInfo) }
                        item { SectionDivider() }
                    }
                    item { OrderSummaryItemContent(orderSheet) }
                    item { SectionDivider() }
                    item { SectionDivider() }
                    item { PaymentNoticeItem(couponInfo, this@OrderPaymentScreen) }
                    item { PointFieldItem(pointInfo, this@OrderPaymentScreen) }
                    item { SectionDivider() }
                    item { PaymentMethodItem(orderSheet, paymentTypeInfo, this@OrderPaymentScreen) }
                    item { SectionDivider() }
                    item { PrivacyAgreementItem(totalPriceInfo, this@OrderPaymentScreen) }
                    item { SectionDivider() }
                    item { with(ItemContentLambda(privacyInfo, this@OrderPaymentScreen)) { invoke() } }
                    item { with(OrderPaymentItemContent(this@OrderPaymentScreen)) { invoke() } }
                }
            }

            // Drawn after the list inside the Box, so the overlay stacks on top of it while
            // consent is shown.
            if (personalCodeInfo.isAgreeVisibility) {
                PersonalCodeApply(personalCodeInfo.textKeyList, ::clickGotoApplyDetailListener)
            }
        }
    }

    @Composable
    override fun TopBar() {
        // Reads the same personal code state as Content, so the title changes together with the
        // overlay.
        val personalCodeInfo = currentValue(viewModel.stateKeys.personalCode)

        Column {
            AppBarLayout(
                leading = { AppBarBackIcon() },
                title = {
                    AppBarTitle(
                        titleText = if (personalCodeInfo.isAgreeVisibility) "개인통관고유부호 수집/제공 동의" else "주문하기"
                    )
                }
            )

            // A null value, meaning nothing has been observed yet, counts as not loading, so the
            // divider is hidden only while loadingState is true.
            if (viewModel.loadingState.observeAsState().value != true) {
                Divider(thickness = 1.dp, color = AppColors.Divider)
            }
        }
    }
}
