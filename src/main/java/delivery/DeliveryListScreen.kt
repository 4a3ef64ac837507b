package delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.compose.common.AppBar
import app.compose.common.AppBarTitle
import app.compose.empty.EmptyViewData
import app.compose.loading.Loading
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.UiEvent
import app.core.startActivityForResult
import app.dialog.TitleDialogFragment
import app.dialog.TitlePopupImageDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.FragmentNavigationEvent
import app.event.MainEvent
import app.event.NavigationEvent
import app.event.WebNavigationEvent
import app.mapper.toProductDetailParam
import app.model.response.DeliveryListData
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import app.page.MainViewModel
import app.theme.AppBackground
import analytics.PageTrackerType
import analytics.AnalyticsSink as Tracker
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.util.StringReplacer
import com.zenvarel.R
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import delivery.DeliveryListEffect.OrderButtonEffect
import org.json.JSONObject
import org.koin.core.component.get

/**
 * Compose screen for the order and delivery list; it forwards view-model effects to navigation,
 * dialogs and activity refreshes, and lays each delivery out as a flat run of lazy-list items.
 */
class DeliveryListScreen(
    private val tracker: UserTracker,
    private val viewModel: DeliveryListViewModel,
    private val activityViewModel: MainViewModel,
    private val entryPoint: String?,
) : BaseComposeScreen() {
    override val screenName: PageTrackerType
        get() = PageInfo.OrderDeliveryTracking

    override fun getTracker(): Tracker = tracker

    override fun exitScreenEvent() {
        // pageInfo is cleared once its breadcrumb has been read, so a later exit of this screen
        // does not report the same referral again.
        JSONObject().apply {
            with(viewModel) {
                pageInfo?.let {
                    put("리퍼럴-1D", it.breadcrumb)
                    pageInfo = null
                }
            }
            put("진입지점", entryPoint)
        }
    }

    override fun getViewModel(): DeliveryListViewModel = viewModel

    @Composable
    override fun Content() {
        HandleEffects()
        ItemListContent(stateValue(viewModel.uiState.deliveryList))
    }

    @Composable
    override fun PlaceholderContent() = Loading(color = AppBackground, size = 100)

    @Composable
    override fun EmptyContent() {
        AppBar(
            { BackButton() },
            {
                // Falls back to the literal title when the tracker page has none.
                AppBarTitle(text = PageInfo.OrderDeliveryTracking.title ?: "주문•배송조회")
            },
        )
    }

    @Composable
    fun HandleEffects() {
        val context = LocalContext.current
        val webNavigationHandler = get<WebNavigationHandler>()
        val fragmentNavigationHandler = get<FragmentNavigationHandler>()
        val navigationEventHandler = get<NavigationEventHandler>()
        // Keyed on the flow returned by effect(), so collection restarts only if that call yields
        // a different flow; a recomposition alone does not re-subscribe.
        LaunchedEffect(viewModel.effect()) {
            viewModel.effect().collect { event ->
                when (event) {
                    is OrderButtonEffect.OrderButton -> {
                        // These handlers are fetched from Koin again for each button effect,
                        // separately from the ones obtained at the top of this composable.
                        val eventHandler = get<NavigationEventHandler>()
                        val fragmentHandler = get<FragmentNavigationHandler>()
                        val mainEventRouter = get<MainEventRouter>()
                        when (event.buttonType) {
                            // Nothing happens when sellerInfo is null or any of name, phone or
                            // email is null; the QnA screen needs all three.
                            OrderButtonEffect.OrderButtonType.QNA -> event.orderDetailData.sellerInfo?.let { info ->
                                val infoArray = arrayOf(
                                    info.name,
                                    info.phone,
                                    info.email
                                )
                                if (!infoArray.contains(null)) {
                                    val qaInfo = StringReplacer(
                                        infoArray[0]!!,
                                        infoArray[1]!!,
                                        infoArray[2]!!
                                    )
                                    fragmentHandler.navigate(
                                        FragmentNavigationEvent.GoToQaWriteEvent(qaInfo)
                                    )
                                }
                            }

                            OrderButtonEffect.OrderButtonType.SELLERQNA -> {
                                mainEventRouter.navigate(MainEvent.GoToSellerQnaEvent)
                            }

                            OrderButtonEffect.OrderButtonType.REQUESTCANCEL -> {
                                // The selected id is stored before the null check, so it is
                                // updated even when the order detail has no id and no request
                                // starts.
                                viewModel.selectedDeliveryId = event.delivery.id
                                event.orderDetailData.id?.let { id ->
                                    viewModel.startRequest(id, event.delivery, event.sellerEntity, event.orderDetailData)
                                }
                            }

                            OrderButtonEffect.OrderButtonType.REQUESTDONE -> {
                                viewModel.getUpdatedOrderById(
                                    event.orderDetailData.sellerInfo,
                                    event.delivery.orderNo,
                                    event.orderDetailData,
                                    event.sellerEntity
                                )
                            }

                            OrderButtonEffect.OrderButtonType.TEL -> event.sellerEntity.let { entity ->
                                if (!entity.telephone.isNullOrEmpty()) {
                                    // Builds a "tel:" URI, e.g. "tel:0212345678" for the number
                                    // "0212345678".
                                    val tel = "tel:" + event.sellerEntity.telephone
                                    mainEventRouter.navigate(MainEvent.GoToCallEvent(tel))
                                } else {
                                    viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("판매자 전화번호가 없습니다."))
                                }
                            }

                            OrderButtonEffect.OrderButtonType.TRACKING -> {
                                val deliveryInfo = event.orderDetailData.deliveryInfo
                                val deliveryType = deliveryInfo?.deliveryType
                                val schedule = deliveryInfo?.schedule
                                // A schedule counts only when both deliveryType and schedule are
                                // non-null.
                                val hasSchedule = !arrayOf(deliveryType, schedule).contains(null)
                                if (hasSchedule) {
                                    val type = deliveryType!!
                                    val deliverySchedule = schedule!!
                                    // Only delivery types containing "DW" or "EV" show the
                                    // schedule or delay dialog.
                                    if (type.contains("DW") || type.contains("EV")) {
                                        // A null isDelayed is treated as not delayed and gets the
                                        // arrival dialog.
                                        val dialogEvent: NavigationEvent = if (deliverySchedule.isDelayed == true) {
                                            NavigationEvent.GoToDelayDialogEvent(
                                                TitleDialogFragment.DataModel(
                                                    "상품 도착이 늦어지고 있어요.\n최대한 빨리 배송해 드릴게요.",
                                                    null,
                                                    "확인",
                                                    false
                                                )
                                            )
                                        } else {
                                            NavigationEvent.GoToScheduleDialogEvent(
                                                TitlePopupImageDialogFragment.DataModel(
                                                    "열심히 배송하고 있어요.\n도착 시간 안에 상품을 보내 드릴게요!",
                                                    "${deliverySchedule.arrivalDate} 예정",
                                                    "확인",
                                                    false
                                                )
                                            )
                                        }
                                        eventHandler.navigate(dialogEvent)
                                    }
                                }
                                val openDeliveryTracking = {
                                    mainEventRouter.navigate(MainEvent.GoToDeliveryTrackingEvent(event.orderDetailData))
                                }
                                // Without schedule info the tracking page is opened directly
                                if (!hasSchedule) {
                                    openDeliveryTracking()
                                }
                            }
                        }
                    }

                    is OrderButtonEffect.ProductClick -> {
                        // Products whose sellerInfo is null are not clickable; the list position
                        // is attached to the detail parameter.
                        event.orderDetailData.sellerInfo?.let { info ->
                            val param = info.toProductDetailParam()
                            param.position = event.position
                            webNavigationHandler.navigate(WebNavigationEvent.GoToProductDetailEvent(param))
                        }
                    }

                    is OrderButtonEffect.CancelOrder -> {
                        // A delivery-specific cancel message takes precedence over the default
                        // prompt.
                        val message = event.delivery.cancelMessage ?: "선택하신 주문을 취소하시겠어요?"
                        navigationEventHandler.navigate(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    title = "알림",
                                    message = message,
                                    confirmText = "확인",
                                    cancelText = "취소",
                                )
                            ) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    val delivery = event.delivery
                                    // Ids are gathered from seller orders first, then regular
                                    // orders, in list order; duplicates are kept and details
                                    // without a sellerInfo id are skipped.
                                    val productIds = ArrayList<String>()
                                    val sellerOrders = delivery.sellerOrders.orders
                                    val orders = delivery.orders.orders
                                    if (sellerOrders.isNotEmpty()) {
                                        for (sellerIndex in sellerOrders.indices) {
                                            for (detailIndex in sellerOrders[sellerIndex].orderDetails.indices) {
                                                sellerOrders[sellerIndex].orderDetails[detailIndex].sellerInfo?.id?.let {
                                                    productIds.add(it)
                                                }
                                            }
                                        }
                                    }
                                    if (orders.isNotEmpty()) {
                                        for (sellerIndex in orders.indices) {
                                            for (detailIndex in orders[sellerIndex].orderDetails.indices) {
                                                orders[sellerIndex].orderDetails[detailIndex].sellerInfo?.id?.let {
                                                    productIds.add(it)
                                                }
                                            }
                                        }
                                    }
                                    viewModel.cancelOrder(delivery, productIds)
                                }
                            }
                        )
                    }

                    is DeliveryListEffect.Refresh.All -> {
                        // An all-refresh reloads member data, every order and the badge count on
                        // the activity view model.
                        activityViewModel.refreshMember()
                        activityViewModel.refreshAllOrders()
                        activityViewModel.refreshBadge()
                    }

                    is DeliveryListEffect.Refresh.Order -> {
                        // The order is reloaded only when a dialog loading state exists and its
                        // first component is false; a null state skips the reload.
                        val loadingState = viewModel.getDialogLoadingState().value
                        if (loadingState != null && !loadingState.first) {
                            viewModel.reloadOrder(event.orderId)
                        }
                    }

                    is DeliveryListEffect.Navigate.ReviewWrite -> {
                        // 6261: review write request code
                        startActivityForResult(
                            ReviewWriteActivity.newIntent(
                                context,
                                event.orderNo,
                                event.orderDetailNo,
                                event.productNo,
                                event.productName,
                                event.brandName,
                                event.optionName,
                                event.imageUrl,
                                event.reviewNo,
                                event.reviewType,
                                event.isEdit,
                                event.point,
                                event.photoPoint,
                                event.entryPoint
                            ),
                            6261
                        )
                    }

                    is DeliveryListEffect.Alert -> {
                        // Single-button alert; the dialog result is ignored.
                        navigationEventHandler.navigate(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    title = event.title,
                                    message = event.message,
                                    confirmText = "확인",
                                )
                            ) { }
                        )
                    }

                    is DeliveryListEffect.UpdateList -> {
                        viewModel.updateDeliveryList(event.deliveryListData)
                    }

                    is DeliveryListEffect.Navigate.OrderClaim -> {
                        fragmentNavigationHandler.navigate(
                            FragmentNavigationEvent.GoToOrderClaimEvent(event.orderNo, event.orderDetailNo, event.claimType)
                        )
                    }

                    is DeliveryListEffect.Navigate.ClaimDialog -> {
                        navigationEventHandler.navigate(
                            NavigationEvent.GoToClaimDialogEvent(event.orderNo, event.orderDetailNo, event.claimType)
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    @Composable
    fun ItemListContent(deliveryList: List<DeliveryListData.Delivery>) {
        // The empty view is shown by CoreLazyColumn when no items are emitted, i.e. when
        // deliveryList is empty.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppBackground),
            emptyData = EmptyViewData(
                text = "주문/배송 내역이 없어요.",
                icon = R.drawable.ic_default_line_r_40,
                topPadding = 144,
            ),
        ) {
            // Each delivery is split into separate lazy items rather than one composite item. For
            // example, a delivery with two sellers holding 2 and 1 details emits: spacer, header,
            // summary, product, buttons, divider, product, buttons, seller divider, product,
            // buttons, then the bottom spacer or cancel-all pair.
            for ((index, delivery) in deliveryList.withIndex()) {
                item { SectionSpacer() }
                item {
                    SectionHeader(delivery)
                }
                var sellerProduct = delivery.orders.orders
                // A delivery without orders still shows its spacer, header and footer, but no
                // summary or products.
                if (sellerProduct.isNotEmpty()) {
                    item { OrderSummary(delivery) }
                    var isFirstOrder = true
                    sellerProduct.forEachIndexed { ordersIndex, seller ->
                        if (isFirstOrder) {
                            isFirstOrder = false
                        } else {
                            item { SellerDivider() }
                        }
                        for ((detailIndex, detail) in seller.orderDetails.withIndex()) {
                            val showDivider =
                                detail.deliveryTypes.contains("Cancel".lowercase()) || sellerProduct.lastIndex != ordersIndex || seller.orderDetails.lastIndex != detailIndex
                            // Within one seller, a divider separates details but does not precede
                            // the first.
                            if (detailIndex != 0) {
                                item { Divider() }
                            }
                            item {
                                DeliveryProductItem(detail)
                            }
                            item {
                                OrderButtonRow(
                                    delivery,
                                    detail,
                                    seller,
                                    ordersIndex,
                                )
                            }
                        }
                    }
                }

                // The cancel-all button replaces the bottom spacer; a delivery gets one or the
                // other, never both.
                if (delivery.isAllCancelButton) {
                    item { ButtonSpacer() }
                    item {
                        CancelAllButton(delivery)
                    }
                } else {
                    item { BottomSpacer() }
                }
            }
        }
    }
}
