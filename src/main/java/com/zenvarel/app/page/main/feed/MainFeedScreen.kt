package com.zenvarel.app.page.main.feed

import app.page.MainViewModel
import analytics.AnalyticsSink
import analytics.PageTrackerType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import banner.ShowBanner
import component.AppBarLayout
import app.compose.common.CustomerServiceFooter
import core.base.BaseComposeScreen
import app.mvi.BaseViewModel
import core.CoreLazyColumn
import core.chunkList
import corelazy.items
import corelazy.itemsIndexed
import event.DeepLinkEvent
import event.MainEvent
import event.ProductEvent
import app.event.StoreEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach
import mapper.toProductDetailRequest
import model.BannerListData
import app.model.response.ProductListData
import app.navigation.DeepLinkHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import org.koin.core.component.get
import app.event.GoToStoreAmplitudeEvent
import scrolltop.FloatingTopButton
import app.epoxy.ScrollTopButtonItemData
import seller.SellerEntity
import statistics.TrackingEvent
import app.tracking.PageInfo
import app.tracking.UserTracker

/**
 * The main feed list, built from the view model's feed state. Sections are added in a fixed order,
 * and most are left out when their list is empty.
 */
class MainFeedScreen(
    tracker: UserTracker,
    private val viewModel: FeedViewModel,
    private val activityViewModel: MainViewModel
) : BaseComposeScreen() {

    override fun getViewModel(): BaseViewModel = viewModel

    override val screenId: PageTrackerType
        get() = PageInfo.Feed

    override val tracker: AnalyticsSink = tracker

    override fun trackScreenView() {
        TrackingEvent.PageEvent.FeedPageEvent.send()
    }

    @Composable
    override fun Content() {
        val state = viewModel.feedState
        val listState = rememberLazyListState()
        val mainBanners = safeList(state.mainBanners)
        val curations = safeList(state.curations)
        val timeSaleProducts = safeList(state.timeSaleProducts)
        val brandItems = safeList(state.brandItems)
        val subBanners = safeList(state.subBanners)
        val subCurations = safeList(state.subCurations)
        val gridBanners = safeList(state.gridBanners)
        val firstStores = safeList(state.firstStores)
        val secondStores = safeList(state.secondStores)
        val products = safeList(state.products)
        // Resolved once per composition and shared by both "more" buttons.
        val eventRouter = get<MainEventRouter>()

        Effect()
        TimeSaleTimerDisposableEffect()

        CoreLazyColumn(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            enableScrollTopButton = true
        ) {
            // The pager is left out when there are no main banners.
            if (mainBanners.isNotEmpty()) {
                item {
                    MainBannerPager(banners = mainBanners)
                }
            }
            // isLast compares by equality, so any element equal to the last one is also drawn as
            // last. last() runs only inside the item lambda, so it is never called on an empty
            // list.
            items(curations) { curation ->
                CurationSection(
                    curation = curation,
                    isLast = curation == curations.last(),
                    onLinkClick = ::postMessage
                )
            }
            if (timeSaleProducts.isNotEmpty()) {
                item {
                    // The header gets the whole feed state, not only the time-sale list.
                    TimeSaleHeader(feedState = state, onMoreClick = ::postMessage)
                }
                items(timeSaleProducts) { product ->
                    TimeSaleProductItem(
                        product = product,
                        isLast = product == timeSaleProducts.last(),
                        listState = listState,
                        onClick = ::postTrackedEvent
                    )
                }
                item {
                    TimeSaleFooter(onMoreClick = ::postMessage)
                }
            }
            if (brandItems.isNotEmpty()) {
                item {
                    BrandSectionTitle()
                }
                items(brandItems) { brand ->
                    BrandItem(brand = brand, listState = listState, onClick = ::postMessage)
                }
            }
            if (subBanners.isNotEmpty()) {
                items(subBanners) { banner ->
                    ShowBanner(modifier = Modifier, item = banner, onClick = ::onBannerClick)
                }
            }
            if (subCurations.isNotEmpty()) {
                items(subCurations) { curation ->
                    CurationBanner(curation = curation, onClick = ::postMessage)
                }
            }
            // Always drawn, even when every section around it is empty.
            item {
                SectionDivider()
            }
            // The title and grid section are shown if any one of these four lists has items. The
            // title appears even when grid banners are empty.
            if (gridBanners.isNotEmpty() || firstStores.isNotEmpty() || secondStores.isNotEmpty() ||
                products.isNotEmpty()
            ) {
                item {
                    BannerGridTitle()
                }
                // Grid banners are shown two per row; the last row may hold a single banner.
                val gridBannerRows = chunkList(2, gridBanners, true)
                // Rows are keyed by position, so a row keeps its key when its banners change.
                itemsIndexed(gridBannerRows, key = { index, _ -> index }) { _, row ->
                    BannerRow {
                        row.forEachIndexed { index, item ->
                            val paddingStartDst = if (index == 0) 0.dp else 4.dp
                            val paddingEndDst = if (index == 0) 4.dp else 0.dp

                            ShowBanner(
                                modifier = Modifier.padding(
                                    start = paddingStartDst,
                                    top = 4.dp,
                                    end = paddingEndDst,
                                    bottom = 4.dp
                                ),
                                item = item,
                                onClick = ::onBannerClick
                            )
                        }
                    }
                }
                item {
                    // Gets the row count, not the banner count: 5 grid banners make 3 rows.
                    BannerGridFooter(rowCount = gridBannerRows.size)
                }
                if (firstStores.isNotEmpty()) {
                    items(firstStores) { store ->
                        StoreRankingItem(
                            store = store,
                            isLast = store == firstStores.last(),
                            feedState = state,
                            onClick = ::postItemSelected
                        )
                    }
                    // Each non-empty store list ends with its own "more" button.
                    item {
                        StoreMoreButton(eventRouter = eventRouter)
                    }
                }
                if (secondStores.isNotEmpty()) {
                    items(secondStores) { store ->
                        StoreRankingItem(
                            store = store,
                            isLast = store == secondStores.last(),
                            feedState = state,
                            onClick = ::postItemSelected
                        )
                    }
                    item {
                        StoreMoreButton(eventRouter = eventRouter)
                    }
                }
                items(products) { product ->
                    FeedProductItem(
                        product = product,
                        isLast = product == products.last(),
                        listState = listState,
                        onClick = ::postTrackedEvent
                    )
                }
            }
        }
    }

    /**
     * Shows only the app bar, with no list.
     */
    @Composable
    override fun EmptyContent() {
        AppBarLayout(
            title = { FeedAppBarTitle() },
            actions = { FeedAppBarActions() }
        )
    }

    @Composable
    override fun PlaceholderContent() {
        // Used as a 100dp white spacer above the customer service footer.
        Divider(thickness = 100.dp, color = Color.White)
        CustomerServiceFooter()
    }

    @Composable
    override fun ScrollTopButton(
        modifier: Modifier,
        scope: CoroutineScope,
        scrollTopButtonItemData: ScrollTopButtonItemData,
        onClick: () -> Unit
    ) {
        FloatingTopButton(
            modifier = modifier.padding(end = 16.dp, bottom = 16.dp),
            itemData = scrollTopButtonItemData,
            onClick = onClick
        )
    }

    @Composable
    fun Effect() {
        LaunchedEffect(viewModel.effect) {
            // The returned flow is not collected, so no effect is handled here.
            viewModel.effect.onEach { effect ->
            }
        }
    }

    @Composable
    fun TimeSaleTimerDisposableEffect(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current) {
        // Keyed on the lifecycle, so a new owner re-registers the observer. The time-sale timer
        // runs only between ON_RESUME and ON_PAUSE.
        DisposableEffect(lifecycleOwner.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> viewModel.startTimeSaleTimer()
                    Lifecycle.Event.ON_PAUSE -> viewModel.stopTimeSaleTimer()
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Stopping here as well keeps the timer from running after this composable leaves
            // composition without a pause event arriving first.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                viewModel.stopTimeSaleTimer()
            }
        }
    }

    /**
     * Every URL click in the feed, including curations, time sale and brands, opens as an event
     * detail.
     */
    private fun postMessage(url: String) {
        get<MainEventRouter>().handle(MainEvent.GoToEventDetail(url))
    }

    private fun postItemSelected(item: SellerEntity?) {
        // A null store selection does nothing.
        item?.let {
            // A store with a null id is passed on with an empty id instead of being skipped.
            val builder = GoToStoreAmplitudeEvent.Builder(it.id ?: "")
            builder.storeName = it.name
            get<StoreNavigationHandler>().handle(StoreEvent.GoToStoreDetail(builder))
        }
    }

    private fun onBannerClick(item: BannerListData.BannerDataBean) {
        // Banners without a link do nothing when clicked. The banner type is passed along with the
        // link.
        item.link?.let {
            get<DeepLinkHandler>().handle(DeepLinkEvent.MoveFrom(it, item.type))
        }
    }

    fun postTrackedEvent(couponProduct: ProductListData.CouponProduct?) {
        // A null product does nothing. Otherwise it opens the product's detail.
        couponProduct?.let {
            get<FragmentNavigationHandler>().handle(ProductEvent.GoToProductPosition(it.toProductDetailRequest()))
        }
    }

}
