/*
 * Renders a product detail page as one lazy column built from the view model's view state. It also
 * turns the view model's one-off effects into global navigation events or parent-pager events.
 * Content calls ObserveEffects on every composition, then adds list items for the product, its web
 * detail text, tags, grouped products, recommendations and a popular-category section, each only
 * when its data is present. The web page reports its content height through the JavaScript bridge,
 * which moves to the main thread before passing the height on. ErrorContent draws its own view for
 * one error code and defers to the base screen for all others.
 */
package app.product.detail2

import androidx.compose.foundation.layout.Spacer
import core.base.BaseMviViewModel
import com.zenvarel.app.page.product_compose.ProductComposeEvent
import app.model.response.MenuItemData
import app.navigation.MainEventRouter
import app.event.TrackingEvent
import app.tracking.PageInfo
import px.BrandColors
import ui.typography.TypographyHelper
import androidx.compose.foundation.lazy.rememberLazyListState
import core.lazylist.rememberBannerTheme
import app.event.NavigationEvent2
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
import core.base.CoreLazyColumn
import core.base.TabItem
import com.zenvarel.R
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import app.event.AppEvent
import app.event.CategoryEvent
import app.extension.onClick as appClickable
import app.filter.CategoryFilter
import app.filter.ProductFilter
import logging.Logger
import app.navigation.ActivityEventHandler
import app.navigation.CategoryEventHandler
import app.navigation.WebNavigationHandler
import org.koin.core.component.get
import app.ui.compose.StyledText as AppText
import analytics.PageTrackerType
import app.tracking.UserTracker
import widget.ProductTagList
import widget.ProductWebContent
import app.product.detail.showCouponButton
import app.product.detail.showDeliveryInfo
import app.product.detail.showImagePager
import app.product.detail.showPriceInfo
import app.product.detail.showSellerHeader
import app.product.detail.showShareBar

/**
 * The parent pager's view model is sent the loaded product and the share bar's forward event, so
 * this screen has to be built with the pager that hosts it.
 */
class ProductDetailScreen(
    val viewModel: ProductDetailViewModel,
    private val tracker: UserTracker,
    private val parentPagerViewModel: ProductComposeViewModel
) : BaseComposeScreen(), TabItem {

    /**
     * Collects effects while this composable is in composition; handlers are looked up through
     * Koin on each composition.
     */
    @Composable
    fun ObserveEffects() {
        val effectFlow = viewModel.effectFlow
        val context = LocalContext.current
        rememberCoroutineScope()
        val categoryEventHandler = get<CategoryEventHandler>()
        val webNavigationHandler = get<WebNavigationHandler>()
        // Keyed on the flow instance, so collection restarts only if a different flow is returned;
        // it is cancelled when the content leaves composition.
        LaunchedEffect(effectFlow) {
            effectFlow.collect { effect ->
                when (effect) {
                    is ProductDetailEffect.NavigationEffect.HomeNavigation -> {
                        // Home navigation sends a global event that carries no data.
                        webNavigationHandler.sendGlobalEvent(NavigationEvent2.EventWithoutDataB)
                    }
                    is ProductDetailEffect.NavigationEffect.BackNavigation -> {
                        // Back navigation sends a call event with a phone number read from a
                        // string resource; close navigation below does the same with a second
                        // resource.
                        val phoneNumber = context.getString(R.string.brandi_call_number)
                        webNavigationHandler.sendGlobalEvent(NavigationEvent2.GoToCallEvent(phoneNumber))
                    }
                    is ProductDetailEffect.NavigationEffect.CloseNavigation -> {
                        val phoneNumber = context.getString(R.string.brandi_haru_call_number)
                        webNavigationHandler.sendGlobalEvent(NavigationEvent2.GoToCallEvent(phoneNumber))
                    }
                    is ProductDetailEffect.SendProductDataToParent -> {
                        // Passes the loaded product up to the parent pager as a SetProduct update
                        // event.
                        parentPagerViewModel.sendEvent(
                            ProductComposeEvent.Update.SetProduct(effect.productData)
                        )
                    }
                    is ProductDetailEffect.GoToCategoryList -> {
                        val stylePath = effect.categoryData
                        // Builds a filter of type 3 for the tapped category. The order filter is
                        // reset, the sale benefit is turned off, and the category option filter is
                        // replaced by one that selects only this category data with empty category
                        // and option lists, so no sub-category or option starts out selected.
                        val filter = ProductFilter.create(3, stylePath)
                            .apply {
                                orderFilter.reset()
                                benefitFilter.isSale = false
                                categoryOptionFilter = CategoryFilter(
                                    typeFilter = 3,
                                    selectedCategoryData = stylePath,
                                    selectedCategoryList = ArrayList(),
                                    selectedOptionList = ArrayList()
                                )
                            }
                        // The event carries both the built filter and the raw category data.
                        val event = CategoryEvent.GoToCategoryListEvent(filter, stylePath)
                        categoryEventHandler.sendGlobalEvent(event)
                    }
                }
            }
        }
    }

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.ProductDetail
    }

    /**
     * Always returns 0.
     */
    fun getPageIndex(): Int {
        return 0
    }

    override fun getTracker(): Tracker {
        return tracker
    }

    fun getParentPagerViewModel(): ProductComposeViewModel {
        return parentPagerViewModel
    }

    /** Shows the product list of the tapped tag. */
    fun goToProductTags(tag: MenuItemData.OptionGroup.ProductsResponseItem) {
        // Resolves the router from Koin on each tap and sends the tag's id and name.
        get<MainEventRouter>().sendGlobalEvent(TrackingEvent.GoToProductTagListEvent(tag.tagId, tag.tagName))
    }

    /** The detail web content reported its height: kept for the web item. */
    fun onWebContentHeight(height: Int) {
        // Runs the runnable directly on the calling thread. webContentHeight posts to the main
        // looper first, so calls from the page arrive here on the main thread.
        WebContentHeightRunnable(this, height).run()
    }

    /**
     * Called by page script through the WebView JavaScript bridge, which runs off the main thread.
     * The height is therefore truncated to an Int (812.7 becomes 812) and the call is posted to
     * the main looper.
     */
    @JavascriptInterface
    fun webContentHeight(height: Float) {
        val h = height.toInt()
        Logger.d("ItemHolder >> resizeWebView : $h")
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
        // Only this error code gets the custom view. Every other error falls through to the base
        // ErrorContent together with its onClick.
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
                val typography = TypographyHelper.defaultTypography
                AppText(
                    text = "아쉽게도 이 상품은 확인할 수 없어요.",
                    modifier = Modifier.padding(top = 12.dp),
                    style = typography.heading1.copy(color = BrandColors.titleText)
                )
                AppText(
                    text = "삭제되었거나 페이지를 찾을 수 없는 상품이에요.",
                    modifier = Modifier.padding(top = 6.dp),
                    style = typography.body1.copy(color = BrandColors.textSecondary)
                )
                AppText(
                    text = "이전 페이지로 가기",
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .widthIn(min = 200.dp)
                        .background(BrandColors.buttonBackground, RoundedCornerShape(8))
                        .padding(horizontal = 16.dp, vertical = 15.dp)
                        .appClickable {
                            // The button does not call onClick. It sends an activity reset event
                            // through the handler.
                            activityEventHandler.sendGlobalEvent(AppEvent.ActivityResetEvent)
                        },
                    style = typography.button1.copy(
                        color = BrandColors.white,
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
        // While loading, only a fixed 100dp gap is shown.
        Spacer(Modifier.height(100.dp))
    }

    @Composable
    override fun Content() {
        val configuration  = LocalConfiguration.current
        // The screen width in dp is divided by 3.5, giving a Double. A 360dp screen yields about
        // 102.9. This width is passed to the recommended and popular-category sections.
        val width = configuration.screenWidthDp / 3.5
        // Called from Content so that effect collection lasts exactly as long as the screen's
        // content is composed.
        ObserveEffects()
        val state = rememberLazyListState()
        val bannerTheme = rememberBannerTheme()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            state = state
        ) {
            val viewState = viewModel.viewState
            // The web content item is added only once the product is loaded and has detail text.
            val productDetail = value(viewState.productItemSection1)?.data
            // Above it, the product itself: its images, store, prices, coupons, share and like, delivery.
            if (productDetail != null) {
                // A fixed key keeps this item's identity stable across recompositions of the list.
                item(key = "product info key") {
                    // The image pager is skipped for an empty image list, and the seller header is
                    // skipped when there is no seller.
                    if (productDetail.images.isNotEmpty()) showImagePager(productDetail)
                    productDetail.seller?.let { showSellerHeader(it) }
                    showPriceInfo(productDetail)
                    showCouponButton(productDetail)
                    // The share bar's callback moves the parent pager forward.
                    showShareBar(productDetail) { parentPagerViewModel.sendEvent(ProductComposeEvent.Navigate.Forward) }
                    showDeliveryInfo(productDetail)
                }
            }
            if (productDetail?.text != null) {
                item(key = "product webview key", contentType = "product webview content type") {
                    // The section is read again inside the item, so the text comes from the state
                    // when the item composes. If that read gives no text, only the divider is
                    // drawn.
                    value(viewModel.viewState.productItemSection1)?.data?.text?.let {
                        ProductWebContent(content = it)
                    }
                    Divider(thickness = 40.dp, color = BrandColors.subBackground)
                }
            }
            val tags = value(viewState.tags)
            // Tags are shown only for a non-null, non-empty list. The item has no key.
            if (tags != null && tags.isNotEmpty()) {
                item {
                    AppText(
                        text = "태그",
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = TypographyHelper.defaultTypography.heading3
                    )
                    ProductTagList(tags, this@ProductDetailScreen::goToProductTags)
                    Divider(thickness = 15.dp, color = BrandColors.subBackground)
                }
            }

            val productItems = value(viewState.codiProducts)
            // size > 5 already implies isNotEmpty, so the section needs six or more products.
            if (productItems.isNotEmpty() && productItems.size > 5) {
                item { PopularProductsSection(this@ProductDetailScreen)(this) }
                // Products are grouped three per row. For example, 7 products give rows of 3, 3
                // and 1, which become three row items after the header item.
                val rows = productItems.chunked(3)
                // Each row item receives the whole row list and its own index.
                items(rows.size) { index ->
                    BookmarkListContent(rows, this@ProductDetailScreen, bannerTheme)(this, index)
                }
            }
            // The recommendation section is skipped when there are no recommended products.
            val recommendProducts = value(viewState.recommendProducts)
            if (recommendProducts.isNotEmpty()) {
                item { RecommendedProductsSection(recommendProducts, width, this@ProductDetailScreen)(this) }
            }
            // The product section is added only when the popular category and its products are
            // present.
            val products = productDetail?.popularCategoryProducts
            // Checking productDetail here lets the name and id be read without safe calls. A
            // missing category name becomes an empty title.
            if (productDetail != null && !products.isNullOrEmpty()) {
                item(
                    content = { ProductSectionContent(
                        title = productDetail.popularCategoryName.orEmpty(),
                        viewModel = this@ProductDetailScreen,
                        categoryIdText = productDetail.popularCategoryId,
                        products = products,
                        itemWidth = width
                    )(this) }
                )
            }
        }
    }
}
