/*
 * Renders the order detail screen for a delivery and reacts to one-shot view-model effects.
 * Content reads the current detail data and, only when it is non-null, builds a lazy list of
 * summary, product, customer, payment and service-center sections. The product section goes
 * through ProductOptionsContent, which calls back into renderSections. Effect collects the effect
 * flow to navigate away, log the order number or emit product tracking events.
 */
package app.delivery.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarTitleText
import app.compose.common.AppTopBar
import app.compose.order.OrderStateRow
import app.compose.product.OrderProductItem
import app.event.NavigationEvent2
import app.event.TrackingEvent
import app.navigation.MainEventRouter
import app.navigation.WebNavigationHandler
import app.tracking.PageInfo as AppPage
import app.tracking.UserTracker
import app.ui.infobar.ExpandableItem
import px.BrandColors
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailEffect
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailViewModel
import core.base.ViewModelComposeScreen as BaseComposeScreen
import core.base.CoreLazyColumn
import app.tracking.PageInfo
import core.ui.EmptyViewInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import org.koin.core.component.get
import product.analytics.ProductDetailEventLogger
import seller.SellerEntity

class DeliveryDetailScreen(
    private val tracker: UserTracker,
    override val viewModel: DeliveryDetailViewModel
) : BaseComposeScreen<DeliveryDetailViewModel>() {

    override fun getUserTracker(): UserTracker = tracker

    override fun getPage(): PageInfo = AppPage.OrderDetail

    /**
     * Logs the order number at most once: it returns early while flagLogger is false or the detail
     * data or its order is null, and clears the flag only once both exist, so an early call leaves
     * it set for a later loading effect.
     */
    override fun logOrderNumber() {
        if (!viewModel.flagLogger) return
        val detailData = currentValue(viewModel.state.deliveryDetailData) ?: return
        val order = detailData.order ?: return

        viewModel.flagLogger = false

        val properties = JSONObject().put("주문번호", order.orderNumber)
        tracker.eventLogger.log(properties)
    }

    @Composable
    fun Effect() {
        val navigationHandler: WebNavigationHandler = get()
        // Collection runs while this composable stays in composition; collect() is what keeps the
        // onEach handler running.
        LaunchedEffect(viewModel.effect<DeliveryDetailEffect>()) {
            viewModel.effect<DeliveryDetailEffect>().onEach {
                // Unavailable orders navigate away, loading triggers the order-number log, and
                // product clicks emit a global tracking event built from the product's parentId
                // only when the row has a product; every other effect is ignored.
                when (it) {
                    is DeliveryDetailEffect.UnavailableState.UnavailableDefault -> {
                        navigationHandler.handle(NavigationEvent2.EventWithoutDataB)
                    }
                    is DeliveryDetailEffect.LoadingState.LoadingDefault -> {
                        logOrderNumber()
                    }
                    is FetchDetailViewModel.ConfigEventType.ProductClick -> {
                        // The product detail of the ordered product.
                        it.orderDetailData.product?.let { product ->
                            get<MainEventRouter>().sendGlobalEvent(
                                TrackingEvent.GoToProductPositionEvent(ProductDetailEventLogger.Builder(product.parentId))
                            )
                        }
                    }
                    else -> Unit
                }
            }.collect()
        }
    }

    @Composable
    override fun TopBar() {
        Column {
            AppTopBar(topBarLambda, {
                // Falls back to a fixed title when the page has no name.
                AppBarTitleText(title = AppPage.OrderDetail.pageName ?: "주문상세조회")
            })
            // The 1dp divider under the bar is drawn only while isTopBarDividerHidden is false.
            if (!isTopBarDividerHidden.value) {
                HorizontalDivider(
                    thickness = 1.dp,
                    color = BrandColors.topBarDivider
                )
            }
        }
    }

    @Composable
    override fun BottomBar() {
        // Draws a 100dp white band as the bottom bar, leaving blank space below the list.
        HorizontalDivider(
            thickness = 100.dp,
            color = Color.White
        )
    }

    @Composable
    override fun Content() {
        Effect()

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            emptyViewInfo = EmptyViewInfo("주문상세내역이 없습니다."),
            isRefreshEnabled = false,
        ) {
            val serviceCenter = viewModel.dataManager.textsData().serviceCenter()
            val serviceCenterProduct = serviceCenter?.product
            val detailData = currentValue(viewModel.state.deliveryDetailData)
            // No items are added while the detail data is null, so the list stays empty until it
            // loads.
            if (detailData != null) {
                val order = detailData.order

                item {
                    ProductInfoLambda(order)()
                }

                item(content = dividerItem)

                // The fold state comes from the view model; a null value counts as folded because
                // of the == true check, and clicks toggle it through
                // ProductInfoHeaderClickAdapter.
                item {
                    ProductInfoHeader(
                        isUnFolded = currentValue(viewModel.state.isUnFoldedProductInfoHeader) == true,
                        clickAdapter = ProductInfoHeaderClickAdapter(this@DeliveryDetailScreen)
                    ) {
                        ProductOptionsContent(this@DeliveryDetailScreen, detailData)
                    }
                }

                item {
                    CustomerInfoSection(order)
                }

                item {
                    PaymentInfoSection(order)
                }

                item {
                    ServiceCenterSection(this@DeliveryDetailScreen, serviceCenterProduct)
                }
            }
        }
    }

    /**
     * Lays out each seller's products in order with a 1dp inset divider between sellers and
     * between products of one seller, never before the first; sellers with 3 and 1 products get
     * one seller divider and two product dividers.
     */
    @Composable
    internal fun renderSections(sellers: List<SellerEntity>, isEditMode: Boolean) {
        sellers.forEachIndexed { sellerIndex, seller ->
            // Separator between sellers, not before the first one
            if (sellerIndex != 0) {
                HorizontalDivider(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = BrandColors.lineDivider
                )
            }

            seller.order_details.forEachIndexed { productIndex, product ->
                if (productIndex != 0) {
                    HorizontalDivider(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(horizontal = 16.dp),
                        thickness = 1.dp,
                        color = BrandColors.lineDivider
                    )
                }

                // A null option name is passed as an empty string.
                OrderStateRow(
                    Modifier
                        .background(Color.White)
                        .padding(horizontal = 16.dp),
                    product,
                    isEditMode,
                    product.optionName ?: ""
                )

                // Clicks send a ProductClick event carrying this product to the view model.
                OrderProductItem(
                    product,
                    isEditMode,
                    seller.displayName(),
                    onClick = { viewModel.sendEvent(FetchDetailViewModel.ConfigEventType.ProductClick(product)) }
                )

                val extraInfo = product.extraInfo
                // The expandable block appears only for products with extra info; its title and
                // description are null when the summary is missing.
                if (extraInfo != null) {
                    val summary = extraInfo.summary
                    ExpandableItem(product.isExpanded, summary?.title, summary?.description) {
                        ExtraInfoContent(extraInfo)
                    }
                }
            }
        }
    }
}
