/*
 * Renders the payment-complete page as a Compose screen backed by CompletePaymentViewModel.
 * Content reads the checkoutComplete and cartCount states, copies the count into the
 * activity-level MainViewModel, and builds a lazy column whose rows depend on the order data, with
 * OrderButtons pinned at the bottom. Actions go out through the view model's common events,
 * Koin-resolved handlers or the stack navigator.
 */
package app.paymentcomplete

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.bridge2.ActivityStackNavigator
import app.bridge2.GlobalEvent
import app.checkout.ui.OrderButtons
import app.coupon.AddressComposables
import app.event.AppEvent
import app.event.PageEvent
import app.model.NoItemHolder
import app.model.response.CheckOutCompleteData
import app.navigation.ActivityEventHandler
import app.navigation.MyPageNavigationHandler
import app.page.MainViewModel
import analytics.AnalyticsSink
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.UiEvent
import core.base.CoreLazyColumn
import androidx.compose.foundation.lazy.LazyListState as CoreLazyListState
import lazycolumn.rememberCoreLazyListState
import org.koin.core.component.get

class PaymentCompleteScreen(
    tracker: UserTracker,
    private val viewModel: CompletePaymentViewModel,
    private val activityViewModel: MainViewModel,
    globalEvent: ActivityStackNavigator
) : BaseComposeScreen() {

    /**
     * The constructor's UserTracker is kept as an AnalyticsSink, the type getTracker returns,
     * which compiles only because UserTracker is one.
     */
    private val tracker: AnalyticsSink = tracker

    /**
     * Kept as a GlobalEvent, the type through which continueShoppingListener calls
     * openShoppingCart.
     */
    private val globalEvent: GlobalEvent = globalEvent

    override fun getViewModel(): CompletePaymentViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Puts the account text on the clipboard by sending a ClipEvent with plain-text ClipData
     * through the view model, then has the Koin-resolved ActivityEventHandler show a toast.
     */
    fun accountCopyListener(accountMessage: String) {
        val data = ClipData.newPlainText("입금계좌", accountMessage)
        viewModel.sendCommonEvent(UiEvent.ClipEvent.ContentClip(data))
        get<ActivityEventHandler>().sendGlobalEvent(AppEvent.ShowToastEvent("계좌번호가 복사되었습니다."))
    }

    private fun orderDetailListener() {
        val navigationHandler = get<MyPageNavigationHandler>()
        // If the completion state is null, the order-detail event is still sent, with an empty
        // order id.
        val dataModel = getStateValue(viewModel.uiState.checkoutComplete) as CheckOutCompleteData.DataEntity?
        navigationHandler.sendGlobalEvent(PageEvent.GotoOrderDetailEvent(dataModel?.order_id ?: ""))
    }

    private fun continueShoppingListener() {
        globalEvent.openShoppingCart()
    }

    @Composable
    override fun Content() {
        PaymentCompleteContent()
    }

    @Composable
    fun PaymentCompleteContent(listState: CoreLazyListState = rememberCoreLazyListState()) {
        val dataModel = getStateValue(viewModel.uiState.checkoutComplete) as CheckOutCompleteData.DataEntity?
        // The cart's count after the order goes on to the main screen's cart badge.
        val cartCount = getStateValue(viewModel.uiState.cartCount)
        // Keyed on the count, so MainViewModel is updated again each time the count changes.
        LaunchedEffect(cartCount) { activityViewModel.setFlowCartCount(cartCount) }
        Box(modifier = Modifier.fillMaxSize()) {
            CoreLazyColumn(
                modifier = Modifier.fillMaxSize().background(Color.White),
                noItemData = NoItemHolder(),
                isRefreshEnabled = false,
                isLoadMoreEnabled = false,
                state = listState
            ) {
                // Until completion data is present, the column gets no rows.
                if (dataModel != null) {

                    item(content = ComposableLambdas.SpacerItemContent)
                    item(content = AccountInfoItem(dataModel))
                    item(content = AddressComposables.addressIconLambda)
                    val settlement = dataModel.settlement
                    // Bank information is only shown for the "NA" settlement code
                    if (settlement != null && settlement.code == "NA") {
                        item(content = AccountItem(this@PaymentCompleteScreen, settlement, dataModel))
                    }
                    item(content = PlainSectionItem(dataModel))
                    val pointBenefits = dataModel.point_benefits
                    // The footer row appears only when point_benefits is non-null; the large
                    // spacer is always the last row.
                    if (pointBenefits != null) {
                        item(content = FooterItem(pointBenefits))
                    }
                    item(content = ComposableLambdas.LargeSpacerItemContent)

                }
            }
            // Placed after the list in the Box, so the buttons are drawn over the list's bottom
            // edge instead of scrolling with it.
            OrderButtons(
                modifier = Modifier.align(Alignment.BottomCenter),
                orderDetailListener = ::orderDetailListener,
                continueShoppoingListener = ::continueShoppingListener
            )
        }
    }
}
