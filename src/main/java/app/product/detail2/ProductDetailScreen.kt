package app.product.detail2

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import analytics.AnalyticsSink as Tracker
import analytics.PageTrackerType as TrackingScreen
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.ApiResult
import core.base.BaseComposeScreen
import base.BaseScreenViewModel
import core.base.CoreLazyColumn
import base.PagerViewModel
import core.base.TabItem
import base.chunkList
import color.buttonBackground
import color.descriptionText
import color.surface
import color.titleText
import com.zenvarel.R
import com.zenvarel.app.page.product_compose.ProductComposeViewEvent
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import component.SectionTitle
import app.event.AppEvent
import app.event.CategoryEvent
import event.NavigationEvent
import app.extension.onClick as appClickable
import app.filter.CategoryFilter
import app.filter.ProductFilter
import logging.Logger
import app.navigation.ActivityEventHandler
import app.navigation.CategoryEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import paging.items
import paging.rememberPagedState
import placeholder.ProductPlaceholderMeasure
import app.ui.compose.StyledText as AppText
import analytics.PageTrackerType
import app.tracking.UserTracker
import typography.bdsTypography
import widget.ProductTagList
import widget.ProductWebContent

class ProductDetailScreen(
    private val viewModel: ProductDetailViewModel,
    private val tracker: UserTracker,
    private val parentPagerViewModel: ProductComposeViewModel
) : BaseComposeScreen(), TabItem {

    @Composable
    fun ObserveEffects() {
        val effectFlow = viewModel.effectFlow
        val context = LocalContext.current
        rememberCoroutineScope()
        val categoryEventHandler = get<CategoryEventHandler>()
        val webNavigationHandler = get<WebNavigationHandler>()
        // Keyed on the flow instance, so collection starts once per composition and restarts only
        // if viewModel hands out a different flow.
        LaunchedEffect(effectFlow) {
            effectFlow.collect { effect ->
                when (effect) {
                    is ProductDetailEffect.NavigationEffect.HomeNavigation -> {
                        webNavigationHandler.sendGlobalEvent(NavigationEvent.EventWithoutDataB)
                    }
                    is ProductDetailEffect.NavigationEffect.BackNavigation -> {
                        // The number is read from string resources when the effect arrives, so it
                        // follows the current configuration.
                        val phoneNumber = context.getString(R.string.brandi_call_number)
                        webNavigationHandler.sendGlobalEvent(NavigationEvent.GoToCallEvent(phoneNumber))
                    }
                    is ProductDetailEffect.NavigationEffect.CloseNavigation -> {
                        // Same call event as above, but with the number from a different string
                        // resource.
                        val phoneNumber = context.getString(R.string.brandi_haru_call_number)
                        webNavigationHandler.sendGlobalEvent(NavigationEvent.GoToCallEvent(phoneNumber))
                    }
                    is ProductDetailEffect.SendProductDataToParent -> {
                        // The parent pager view model receives the loaded product data through its
                        // own event type.
                        parentPagerViewModel.sendEvent(
                            ProductComposeViewEvent.DetailEvent.ProductData(effect.productData)
                        )
                    }
                    is ProductDetailEffect.GoToCategoryList -> {
                        val stylePath = effect.categoryData
                        // The depth 3 passed here must match the depth of the CategoryFilter built
                        // below.
                        val filter = ProductFilter.create(3, stylePath)
                            .apply {
                                // Order is reset and the benefit filter is off, so the list opens
                                // without carried-over sorting or benefit narrowing.
                                orderFilter.reset()
                                benefitFilter.enabled = false
                                // A fresh CategoryFilter with empty option lists replaces whatever
                                // create() set up, so no category options are preselected.
                                categoryOptionFilter = CategoryFilter(
                                    depth = 3,
                                    categoryData = stylePath,
                                    filterOptions = ArrayList(),
                                    onTopFilters = ArrayList()
                                )
                            }
                        val event = CategoryEvent.GoToCategoryListEvent(filter, stylePath)
                        categoryEventHandler.sendGlobalEvent(event)
                    }
                }
            }
        }
    }

    override fun getViewModel(): BaseScreenViewModel {
        return viewModel
    }

    override fun getTrackingScreen(): TrackingScreen {
        return PageTrackerType.ProductInfoDetail
    }

    /**
     * This screen always reports page index 0.
     */
    override fun getPageIndex(): Int {
        return 0
    }

    override fun getTracker(): Tracker {
        return tracker
    }

    override fun getParentPagerViewModel(): PagerViewModel {
        return parentPagerViewModel
    }

    @JavascriptInterface
    fun webContentHeight(height: Float) {
        // The fraction is truncated, not rounded: 1234.7 becomes 1234.
        val h = height.toInt()
        Logger.d("ItemHolder >> resizeWebView : $h")
        // A @JavascriptInterface method is called by the WebView on a background thread, not the
        // main thread. The height is therefore handed to onWebContentHeight through the main
        // looper, because UI state may only change there.
        Handler(Looper.getMainLooper()).post {
            onWebContentHeight(h)
        }
    }

    @Composable
    override fun ErrorContent(
        modifier: Modifier,
        errorData: ApiResult.Error,
        onClick: () -> Unit
    ) {
        val activityEventHandler = get<ActivityEventHandler>()
        // Only error code "2001" gets this dedicated screen. Every other code falls through to the
        // base error content.
        if (errorData.code == "2001") {
            // 상품 상세 에러코드 일때
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_logo),
                    contentDescription = "logo"
                )
                val typography = bdsTypography
                AppText(
                    text = "아쉽게도 이 상품은 확인할 수 없어요.",
                    modifier = Modifier.padding(top = 12.dp),
                    style = typography.heading1.copy(color = titleText)
                )
                AppText(
                    text = "삭제되었거나 페이지를 찾을 수 없는 상품이에요.",
                    modifier = Modifier.padding(top = 6.dp),
                    style = typography.body1.copy(color = descriptionText)
                )
                AppText(
                    text = "이전 페이지로 가기",
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .widthIn(min = 200.dp)
                        .background(buttonBackground, RoundedCornerShape(8))
                        .padding(horizontal = 16.dp, vertical = 15.dp)
                        .appClickable {
                            // The button resets the activity through the global handler instead of
                            // calling onClick.
                            activityEventHandler.sendGlobalEvent(AppEvent.ActivityResetEvent)
                        },
                    style = typography.button1.copy(
                        color = surface,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        } else {
            super.ErrorContent(modifier, errorData, onClick)
        }
    }

    @Composable
    override fun PlaceholderContent() {
        ProductPlaceholderMeasure(Modifier.height(100.dp))
    }

    @Composable
    override fun Content() {
        val configuration  = LocalConfiguration.current
        // This is a Double; for example, 360dp / 3.5 ≈ 102.9dp. It is the item width passed to the
        // ad and product sections.
        val width = configuration.screenWidthDp / 3.5
        ObserveEffects()
        val state = rememberPagedState()
        CoreLazyColumn(
            delegate = this,
            modifier = Modifier.fillMaxSize().background(Color.White),
            state = state
        ) {
            val viewState = viewModel.viewState
            // The web content item is added only after webContentLoading is false and the detail
            // is present.
            if (!viewState.webContentLoading.value) { // !webContentLoading
                if (getList(viewState.productDetail)?.detail != null) {
                    item(key = "product webview key", contentType = "product webview content type") {
                        // The state is read again inside the item, so the item's own recomposition
                        // uses the latest value.
                        val productDetail = getList(viewModel.viewState.productDetail)
                        if (productDetail != null) {
                            productDetail.detail.content?.let {
                                ProductWebContent(content = it)
                            }
                        }
                        // The divider is drawn even when the detail has no content.
                        Divider(thickness = 40.dp, color = surface)
                    }
                }
            }
            val tags = getList(viewState.tags)
            if (tags != null && tags.isNotEmpty()) {
                item {
                    SectionTitle(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        title = "태그"
                    )
                    ProductTagList(tags, this@ProductDetailScreen::goToProductTags)
                    Divider(thickness = 15.dp, color = surface)
                }
            }

            // This section appears only when there are six or more items.
            if (getList(viewState.productItems).isNotEmpty() && getList(viewState.productItems).size > 5) {
                item {
                    ProductTagsHeader(this@ProductDetailScreen)
                }
                // The items are grouped into rows of three, one lazy item per row.
                val rows = chunkList(3, getList(viewState.productItems), false)
                items(rows, key = { row -> row.hashCode() }) { row ->
                    ProductLinkRow(row, this@ProductDetailScreen, state)
                }
            }
            // The ad section is skipped when there are no ad products.
            if (getList(viewState.adProducts).isNotEmpty()) {
                val adProducts = getList(viewState.adProducts)
                item {
                    AdProductsSection(adProducts, width, this@ProductDetailScreen)
                }
            }
            val productSection = getList(viewState.productSection)
            if (productSection != null) {
                val info = productSection.info
                val productList = info.productList
                // The product section is added only when both the section and its product list are
                // present.
                if (productList != null) {
                    val products = productList.items
                    val title = info.title
                    val name = info.name
                    item {
                        ProductSectionContent(
                            title = title,
                            screen = this@ProductDetailScreen,
                            productName = name,
                            products = products,
                            width = width
                        )
                    }
                }
            }
        }
    }
}
