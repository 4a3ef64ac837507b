/*
 * Shows a customer's deliveries as a lazy list and turns the view model's effects into navigation,
 * dialogs, toasts and order reloads. Content starts HandleEffects before building the list, so
 * effects are collected while the list is on screen. Each row's clicks are sent to the view model
 * as events rather than acted on here. Outcomes come back through the DeliveryOrderEffect stream
 * and are routed to the injected handlers. getJsonParams reads the view model's pagingState and
 * then clears it, so the breadcrumb goes out once.
 */
package delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import app.compose.order.OrderDetailContent
import app.compose.order.renderCancelButton
import app.core.startActivityForResult
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.UiEvent
import app.dialog.TitleDialogFragment
import app.dialog.TitlePopupImageDialogFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.NavigationEvent
import app.event.NavigationEvent2
import app.event.NavigationEvent3
import app.event.TrackingEvent
import app.model.NoItemHolder
import app.model.response.DeliveryListData
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.NavigationEventHandler
import app.navigation.WebNavigationHandler
import app.page.MainViewModel
import app.product.ProductInfo
import app.search.ProductQuery
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.get
import product.analytics.ProductDetailEventLogger
import px.BrandColors

/**
 * A compose screen for the order and delivery list. It takes its tracker, list view model,
 * activity view model and an optional entry point from the caller, and supplies the tracking page,
 * parameters and content hooks that BaseComposeScreen asks for.
 */
class DeliveryListScreen(
    private val tracker: UserTracker,
    private val viewModel: DeliveryListViewModel,
    private val activityViewModel: MainViewModel,
    private val entryPoint: String?,
) : BaseComposeScreen() {
    /**
     * Ties this screen to the order/delivery tracking page, whose title is also used as the
     * empty-state app bar title.
     */
    override fun pageTrackerType(): PageTrackerType = PageInfo.OrderDeliveryTracking

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Builds the page parameters from two sources, a one-shot breadcrumb and the entry point. A
     * value taken from the view model is not kept for later calls.
     */
    override fun getJsonParams(): JSONObject? {
        return JSONObject().apply {
            with(viewModel) {
                pagingState?.let {
                    // The breadcrumb from the pending paging state goes under the referral key.
                    put("리퍼럴-1D", it.breadcrumb)
                    // Clearing pagingState here means only the first call after it is set reports
                    // the breadcrumb. Later calls send just the entry point.
                    pagingState = null
                }
            }
            // With org.json, putting a null value removes the key, so a screen opened without an
            // entry point sends no entry-point field.
            put("진입지점", entryPoint)
        }
    }

    override fun getViewModel(): BaseMviViewModel = viewModel

    @Composable
    override fun Content() {
        HandleEffects()
        // The delivery list is read from the view model's DeliveryListState, and each new list
        // rebuilds ItemListContent.
        ItemListContent(value(viewModel.state<DeliveryListState>().deliveryList))
    }

    /**
     * While loading, a spinner fills the screen over the brand background colour.
     */
    @Composable
    override fun PlaceholderContent() = LoadingContent(Modifier.fillMaxSize().background(BrandColors.background))

    @Composable
    override fun EmptyContent() {
        AppBarLayout(
            { ItemComposables.headerComposable() },
            {
                // Falls back to the fixed Korean title when the tracking page has no title of its
                // own.
                AppBarTitle(titleText = PageInfo.OrderDeliveryTracking.title ?: "주문•배송조회")
            },
        )
    }

    /**
     * Collects DeliveryOrderEffect values and maps each one to a navigation event, a dialog, an
     * activity launch or a call back into the view model. Several branches feed new work back into
     * the view model instead of finishing the job here.
     */
    @Composable
    fun HandleEffects() {
        val context = LocalContext.current
        // The four handlers are fetched from Koin on each composition. The effect below captures
        // the instances from the composition that started it.
        val webNavigationHandler = get<WebNavigationHandler>()
        val fragmentNavigationHandler = get<FragmentNavigationHandler>()
        val navigationEventHandler = get<NavigationEventHandler>()
        val mainEventRouter = get<MainEventRouter>()
        // Keyed on the view model, so collection restarts only for another view model; a
        // recomposition alone does not re-subscribe.
        LaunchedEffect(viewModel) {
            // Every branch of the when matches one effect subtype. Subtypes that need no UI
            // reaction map to Unit, so the when stays exhaustive.
            viewModel.effect<DeliveryOrderEffect>().collect { event ->
                when (event) {
                    is DeliveryOrderEffect.OrderButtonEffect.OrderButton -> {
                        // The product may be null. The Qna branch then does nothing, and the
                        // Review branch passes the null on to the view model.
                        val product = event.orderDetailData.product
                        when (event.buttonType) {
                            // The product's question form for the ordered product.
                            OrderButtonType.Qna -> product?.let {
                                // Uses the parent id, empty when absent, together with the product
                                // name and thumbnail.
                                fragmentNavigationHandler.sendGlobalEvent(
                                    NavigationEvent3.GoToQAWriteEvent(
                                        ProductInfo(it.parentId.orEmpty(), it.name, it.imageThumbnailUrl)
                                    )
                                )
                            }

                            // The store's Kakao channel; nothing happens for a store without one.
                            OrderButtonType.SellerQna -> event.sellerEntity.kakao_yellow_id?.let {
                                webNavigationHandler.sendGlobalEvent(NavigationEvent2.GoToYellowIdEvent(it))
                            }

                            OrderButtonType.RequestCancel -> {
                                // The selected id is stored before the request page opens, so the
                                // list can reload this order when the user comes back.
                                viewModel.selectedProductId = event.deliveryData.id
                                viewModel.sendEffect(
                                    DeliveryOrderEffect.DialogEffect.OrderCancelPage(
                                        event.deliveryData, event.sellerEntity, event.orderDetailData
                                    )
                                )
                            }

                            OrderButtonType.Review -> {
                                // Records the order before asking whether the product can be
                                // reviewed. The view model gets the product, a query carrying the
                                // order detail id, the product id, the detail and the seller to
                                // decide on the next step.
                                viewModel.selectedProductId = event.deliveryData.id
                                viewModel.getProductsReviewsIsAvailable(
                                    product,
                                    ProductQuery().apply { addParam("order-detail-id", event.orderDetailData.id ?: "") },
                                    product?.id,
                                    event.orderDetailData,
                                    event.sellerEntity
                                )
                            }

                            OrderButtonType.RequestDone -> {
                                // Reloads just this delivery, and only when it has an id.
                                event.deliveryData.id?.let { viewModel.getUpdatedOrderById(it) }
                            }

                            OrderButtonType.Tel -> event.sellerEntity.let { entity ->
                                if (!entity.telephone.isNullOrEmpty()) {
                                    // Prefixes the number with the tel: URI scheme so the call
                                    // handler can dial it.
                                    val tel = "tel:" + entity.telephone
                                    webNavigationHandler.sendGlobalEvent(NavigationEvent2.GoToCallEvent(tel))
                                } else {
                                    // Shown when the seller's telephone is null or empty.
                                    viewModel.sendCommonEvent(UiEvent.ToastEvent.ToastMessage("판매자 전화번호가 없습니다."))
                                }
                            }

                            OrderButtonType.Tracking -> {
                                val deliveryInfo = event.orderDetailData.deliveryInfo
                                val deliveryType = deliveryInfo?.deliveryType
                                val schedule = deliveryInfo?.schedule
                                // True only when both the delivery type and the schedule are
                                // non-null, which the two non-null assertions below rely on.
                                val hasSchedule = !arrayOf(deliveryType, schedule).contains(null)
                                if (hasSchedule) {
                                    val type = deliveryType!!
                                    val deliverySchedule = schedule!!
                                    // A substring match, so any delivery type containing DW or EV
                                    // gets a dialog instead of the tracking page.
                                    if (type.contains("DW") || type.contains("EV")) {
                                        // A null isDelayed counts as not delayed. For example, a
                                        // schedule with isDelayed null and an arrival date shows
                                        // the popup that names that date.
                                        val dialogEvent: NavigationEvent = if (deliverySchedule.isDelayed == true) {
                                            NavigationEvent.GoToTitleDialogEvent(
                                                TitleDialogFragment.DataModel(
                                                    "상품 도착이 늦어지고 있어요.\n최대한 빨리 배송해 드릴게요.",
                                                    "",
                                                    "확인",
                                                    false
                                                )
                                            )
                                        } else {
                                            NavigationEvent.GoToTitlePopupImageDialogEvent(
                                                TitlePopupImageDialogFragment.DataModel(
                                                    "열심히 배송하고 있어요.\n${deliverySchedule.arrivalDate} 도착 예정이에요!",
                                                    null,
                                                    "확인",
                                                    false
                                                )
                                            )
                                        }
                                        navigationEventHandler.sendGlobalEvent(dialogEvent)
                                    }
                                }
                                // Without schedule info, or for other delivery types, the tracking page is opened directly
                                if (!hasSchedule || deliveryType?.let { it.contains("DW") || it.contains("EV") } != true) {
                                    fragmentNavigationHandler.sendGlobalEvent(
                                        NavigationEvent3.GoToDeliveryDetailEvent(event.deliveryData.id)
                                    )
                                }
                            }

                            // The whole order is cancelled by its own button, not per line.
                            OrderButtonType.Cancel -> Unit
                        }
                    }

                    is DeliveryOrderEffect.OrderButtonEffect.Product -> {
                        // The product detail of the ordered product.
                        event.orderDetailsEntity.product?.let { product ->
                            mainEventRouter.sendGlobalEvent(
                                TrackingEvent.GoToProductPositionEvent(ProductDetailEventLogger.Builder(product.parentId))
                            )
                        }
                    }

                    is DeliveryOrderEffect.OrderButtonEffect.OrderCancelButton -> {
                        // The delivery's own all-cancel text is used when present, otherwise a
                        // fixed confirmation question.
                        val message = event.deliveryData.allCancelText ?: "선택하신 주문을 취소하시겠어요?"
                        // A confirm/cancel dialog whose result bundle decides whether the cancel
                        // request runs.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    titleText = "알림",
                                    contentText = message,
                                    confirmText = "확인",
                                    cancelText = "취소",
                                )
                            ) { bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    // Only a result bundle with isResult true starts the cancel;
                                    // dismissing the dialog leaves the order alone. The job runs
                                    // in the view model's scope, so it is not tied to this
                                    // composable.
                                    viewModel.viewModelScope.launch {
                                        PutOrdersCancelJob(event.deliveryData, viewModel).execute()
                                    }
                                }
                            }
                        )
                    }

                    is DeliveryOrderEffect.OrderUpdateEffect.GetUpdatedOrderById -> {
                        // The order is reloaded only when no dialog loading is showing.
                        val loadingState = viewModel.dialogLoadingState.value
                        // A null loading state counts as not loading. For example, state (true, …)
                        // skips the reload and (false, …) lets it run.
                        if (loadingState == null || !loadingState.first) {
                            event.deliveryId?.let { viewModel.getUpdatedOrderById(it) }
                        }
                    }

                    is DeliveryOrderEffect.OrderUpdateEffect.NoOpUpdate -> Unit

                    is DeliveryOrderEffect.DialogEffect.OrderCancelPage -> {
                        // Opens the cancel request page with the delivery, seller and order detail
                        // carried by the effect, which the RequestCancel branch above emitted.
                        fragmentNavigationHandler.sendGlobalEvent(
                            NavigationEvent3.GoToOrderCancelRequestEvent(
                                event.deliveryData, event.sellerEntity, event.orderDetailsEntity
                            )
                        )
                    }

                    is DeliveryOrderEffect.DialogEffect.PageReviewWrite -> {
                        // 6261: review write request code
                        startActivityForResult(
                            ReviewWriteActivity.ReviewWriteIntent.createIntent(
                                context,
                                event.productId,
                                event.productParentId,
                                event.optionName,
                                event.sellerId,
                                event.thumbnailUrl,
                                event.productName,
                                event.sellerGroupId,
                                event.sellerTypeName,
                                event.sellerTypeId,
                                event.isPartnerSeller,
                                event.shippingType,
                                event.orderDetailNo
                            ),
                            6261
                        )
                    }

                    is DeliveryOrderEffect.DialogEffect.DeliveryWarningDialog -> {
                        // The effect's own result listener is handed to the dialog, so whoever
                        // sent the warning receives its answer.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToDeliveryWarningDialogEvent(
                                event.contentTop, event.contentSubText, event.fragmentResultListener
                            )
                        )
                    }

                    is DeliveryOrderEffect.ShowErrorDialog -> {
                        // A one-button dialog with the error's title and content. The empty
                        // callback means closing it triggers nothing.
                        navigationEventHandler.sendGlobalEvent(
                            NavigationEvent.GoToTwoButtonDialogEvent(
                                TwoButtonDialogFragment.DataModel(
                                    titleText = event.title,
                                    contentText = event.content,
                                    confirmText = "확인",
                                )
                            ) { }
                        )
                    }

                    is DeliveryOrderEffect.SendAmplitudeTracker -> Unit
                }
            }
        }
    }

    @Composable
    fun ItemListContent(deliveryList: List<DeliveryListData.DataEntity>) {
        // The list background matches the loading placeholder. The NoItemHolder sets the
        // empty-list title, icon and top margin.
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.background),
            noItemData = NoItemHolder(
                title = "주문/배송 내역이 없어요.",
                image = R.drawable.ic_default_line_r_40,
                marginTop = 144,
            ),
        ) {
            // Each delivery is split into separate lazy items rather than one composite item: a
            // spacer, the order row, each store's lines (a divider between stores), then the
            // cancel-all button or the rounded bottom.
            for (delivery in deliveryList) {
                // Shared lambdas from ItemComposables are reused for the spacer, divider and
                // bottom rows instead of new lambdas per delivery.
                item(content = ItemComposables.spacerComposable)
                item {
                    // The delivery header gets this screen as well as the delivery, so it can
                    // reach the screen's members.
                    with(DeliveryItemComposable(delivery, this@DeliveryListScreen)) { Content() }
                }
                val sellers = delivery.normal.data
                // Example: two sellers with two and three details give detail, detail, divider,
                // detail, detail, detail. isFirstItem is true for the first detail of each seller,
                // and isLastItem only for the third detail of the second seller.
                sellers.forEachIndexed { sellerIndex, seller ->
                    if (sellerIndex != 0) {
                        item(content = ItemComposables.labelComposable)
                    }
                    seller.order_details.forEachIndexed { detailIndex, detail ->
                        item {
                            // Button and image clicks are passed up as view model events together
                            // with the delivery, seller and detail they came from, so the view
                            // model knows which line was pressed.
                            OrderDetailContent(
                                deliveryData = delivery,
                                orderDetailData = detail,
                                isFirstItem = detailIndex == 0,
                                sellerData = seller,
                                isLastItem = sellerIndex == sellers.lastIndex && detailIndex == seller.order_details.lastIndex,
                                isSellerProduct = seller.is_partner,
                                sendOrderButtonClickListener = { type, isPartnerSeller, deliveryData, sellerEntity, orderDetailData ->
                                    viewModel.sendEvent(
                                        OrderButtonEffectAlt.OrderButtonBase.OrderButton(
                                            type, isPartnerSeller, deliveryData, sellerEntity, orderDetailData
                                        )
                                    )
                                },
                                productImageClickListener = { orderDetailData, isPartnerSeller ->
                                    viewModel.sendEvent(OrderButtonEffectAlt.OrderButtonBase.Product(isPartnerSeller, orderDetailData))
                                },
                            )
                        }
                    }
                }

                // The cancel-all button replaces the rounded bottom; a delivery gets one or the
                // other, never both.
                if (delivery.isAllCancelButton) {
                    item {
                        renderCancelButton(delivery) {
                            // The whole delivery goes with the cancel event, and the confirmation
                            // dialog later reads its all-cancel text.
                            viewModel.sendEvent(OrderButtonEffectAlt.OrderButtonBase.OrderCancelButton(it))
                        }
                    }
                } else {
                    // Closes the delivery's card with the rounded bottom row when there is no
                    // cancel-all button.
                    item(content = ItemComposables.rowComposable)
                }
            }
        }
    }
}
