/*
 * Builds the main feed page as a Compose screen: a lazy column of feed sections, an app bar, a
 * footer at the list end and a scroll-to-top button, plus click handlers that turn taps into
 * navigation events. Content reads every section list from the view model's feedState and adds a
 * section only when its list is non-empty, apart from the content banner rows and the spacer after
 * them, which are always added. Each section composable receives this screen so its clicks come
 * back to the handlers at the end of the class. Those handlers resolve their navigation handler
 * through Koin's get() and send a global event, and the store and product ones first stamp feed
 * page info onto the mapped tracking data. A lifecycle-bound effect ties the time-sale countdown
 * timer to the screen being started and clears the view model's timer when it leaves composition.
 */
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.compose.common.AppBarLayout
import app.compose.common.CustomerServiceFooter
import app.event.NavigationEvent3
import app.event.NavigationEvent4
import app.event.StoreEvent
import app.event.TrackingEvent
import app.model.response.BannerData
import app.model.response.ProductListData
import app.navigation.DeepLinkHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import mapper.ProductEventMapper
import app.tracking.PageInfo
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.ObservableState2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import app.epoxy.ScrollTopButton
import app.epoxy.ScrollTopButtonItemData
import seller.SellerEntity
import analytics2.TrackingEvent as PageTrackingEvent

class MainFeedScreen(
    private val tracker: UserTracker,
    val viewModel: FeedViewModel,
    val activityViewModel: MainViewModel
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun pageTrackerType(): PageTrackerType = PageInfo.Feed

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * PageTrackingEvent is the import alias for the analytics2 TrackingEvent, which keeps it apart
     * from the app.event TrackingEvent used in goToProduct.
     */
    override fun printTracker() {
        PageTrackingEvent.PageEvent.FeedPageEvent.send()
    }

    @Composable
    override fun Content() {
        // Each section list is read once here and reused for both its emptiness check and its item
        // count, so the two agree within one composition.
        val state = viewModel.feedState
        // The remembered list state keeps the scroll position across recompositions and is also
        // handed to the ranking and store card items.
        val listState = rememberLazyListState()
        val mainBanners = state.mainBanners.values()
        val editionProducts = state.editionProducts.values()
        val rankingProducts = state.rankingProducts.values()
        val brandCurations = state.brandCurations.values()
        val subBanners = state.subBanners.values()
        val timeSaleProducts = state.timeSaleProducts.values()
        // Content banners are drawn two to a row.
        val contentBannerGroups = state.contentBanners.values().chunked(2)
        val themes = state.styleCurationThemes.values()
        val styles = state.styleCurationStyles.values()
        val brandFeeds = state.styleCurationBrandFeeds.values()
        // Only the theme and style "more" headers use this navigator.
        val navigator = get<FragmentNavigationHandler>()

        // Called before the list is built, so the timer observer is registered whenever Content is
        // composed.
        TimeSaleTimerDisposableEffect()

        CoreLazyColumn(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize(),
            state = listState,
        ) {
            // The slider is left out when there are no main banners.
            if (mainBanners.isNotEmpty()) {
                item { FeedBannerItemContent(mainBanners)(this) }
            }
            if (editionProducts.isNotEmpty()) {
                items(editionProducts.size, contentType = ListKeyLambda(editionProducts)) { index ->
                    InfoBannerItems(editionProducts, editionProducts, this@MainFeedScreen)(this, index)
                }
            }
            // The ranking section is laid out in a fixed order: title, ranked items, a closing
            // RankingTitleItem and then a section divider.
            if (rankingProducts.isNotEmpty()) {
                item { RankingTitleItemContent(this@MainFeedScreen, state)(this) }
                items(rankingProducts.size, contentType = FeedListIndexLookup(rankingProducts)) { index ->
                    FeedRankingItemsContent(rankingProducts, rankingProducts, this@MainFeedScreen, listState)(this, index)
                }
                item { RankingTitleItem(this@MainFeedScreen) }
                item(content = MainFeedComposables.sectionDivider)
            }
            if (brandCurations.isNotEmpty()) {
                item(content = MainFeedComposables.brandCurationHeader)
                items(brandCurations.size, contentType = ListItemKeyLookup(brandCurations)) { index ->
                    StoreCardItemsContent(brandCurations, this@MainFeedScreen, listState)(this, index)
                }
                item(content = MainFeedComposables.sectionDivider)
            }
            if (subBanners.isNotEmpty()) {
                items(subBanners.size, contentType = EventKeyLambda(subBanners), itemContent = bannerItemsContent(subBanners, this@MainFeedScreen))
            }
            if (timeSaleProducts.isNotEmpty()) {
                items(timeSaleProducts.size, contentType = ListKeyLambda(timeSaleProducts), itemContent = timeSaleItemsContent(timeSaleProducts, this@MainFeedScreen))
            }
            // This section has no emptiness guard, but an empty group list simply yields zero
            // items.
            items(contentBannerGroups.size, contentType = GroupKeyLambda(contentBannerGroups)) { index ->
                EventGroupItems(contentBannerGroups, this@MainFeedScreen)(this, index)
            }
            // The spacer is always added and receives the groups, even when there are none.
            item { FeedSpacerItem(contentBannerGroups)(this) }
            // The shared style-curation header appears if any one of the three lists has items.
            // With only brand feeds present, for example, the header still shows above them.
            if (themes.isNotEmpty() || styles.isNotEmpty() || brandFeeds.isNotEmpty()) {
                item(content = MainFeedComposables.styleCurationHeader)
            }
            if (themes.isNotEmpty()) {
                items(themes.size, contentType = ThemeIndexLookup(themes)) { index ->
                    ThemeCardItems(themes, themes, this@MainFeedScreen, state)(this, index)
                }
                item { ThemeMoreHeader(navigator)(this) }
            }
            if (styles.isNotEmpty()) {
                items(styles.size, contentType = ThemeIndexLookup(styles)) { index ->
                    StyleCardItems(styles, styles, this@MainFeedScreen, state)(this, index)
                }
                item { StyleMoreHeader(navigator)(this) }
            }
            if (brandFeeds.isNotEmpty()) {
                // Brand feed items are the only ones given an explicit key, built from the index
                // and the list. The other sections are identified by position.
                items(brandFeeds.size, key = { IndexKeyFunction(it, brandFeeds) }, contentType = FeedListIndexLookup(brandFeeds)) { index ->
                    StoreCardItems(brandFeeds, brandFeeds, this@MainFeedScreen, listState)(this, index)
                }
            }
        }
    }

    /**
     * The app bar: the logo, then search and cart.
     */
    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = MainFeedComposables.logo,
            trailing = MainFeedComposables.appBarActions
        )
    }

    @Composable
    override fun ListEndContent() {
        // The 100 dp white divider works as blank space before the customer service footer.
        Divider(thickness = 100.dp, color = Color.White)
        CustomerServiceFooter()
    }

    @Composable
    override fun ScrollTopButtonContent(
        modifier: Modifier,
        scope: CoroutineScope,
        scrollTopButtonItemData: ScrollTopButtonItemData,
        onClick: () -> Unit
    ) {
        // The 16 dp end and bottom padding is added on top of whatever modifier the caller passes.
        ScrollTopButton(
            modifier.padding(end = 16.dp, bottom = 16.dp),
            scrollTopButtonItemData,
            onClick
        )
    }

    @Composable
    fun TimeSaleTimerDisposableEffect(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current) {
        // Keyed on the lifecycle, so a new owner re-registers the observer. The time-sale timer
        // runs only between ON_START and ON_STOP.
        DisposableEffect(lifecycleOwner.lifecycle) {
            // The observer gets this screen so it can reach the view model's timer on start and
            // stop.
            val observer = TimeSaleTimerObserver(this@MainFeedScreen)
            lifecycleOwner.lifecycle.addObserver(observer)
            // Stopping here as well keeps the timer from running after this composable leaves
            // composition without a stop event arriving first.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                // Cancelling and then nulling the field means a later start creates a fresh timer
                // instead of reusing a cancelled one.
                viewModel.countDownTimer?.cancel()
                viewModel.countDownTimer = null
            }
        }
    }

    /**
     * Every event click in the feed, including curations and style cards, opens the event detail.
     */
    fun goToEventDetail(eventId: String) {
        // The handler is looked up through Koin on each click rather than held in a field.
        get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoToEventDetailEvent(eventId))
    }

    fun goToRankingTab() {
        GoToRankingTabFunction(this)()
    }

    /**
     * A null seller is ignored. Otherwise the mapped store tracking data has its screenType set to
     * the feed page description before the event is sent.
     */
    fun goToStore(item: SellerEntity?) {
        item?.let {
            get<StoreNavigationHandler>().sendGlobalEvent(
                StoreEvent.GoToStoreAmplitudeEvent(ProductEventMapper.toStoreTrackingData(it).also { builder ->
                    builder.screenType = PageInfo.Feed.description
                })
            )
        }
    }

    fun onBannerClick(item: BannerData) {
        // Banners without a type have nowhere to navigate to. The banner type is passed along with
        // the link.
        item.type?.let {
            get<DeepLinkHandler>().sendGlobalEvent(NavigationEvent4.BannerEvent(it, item.link))
        }
    }

    /**
     * A null coupon product is ignored. Otherwise the mapped tracking data has its screen set to
     * PageInfo.Feed, so the product opened from here is attributed to the feed.
     */
    fun goToProduct(couponProduct: ProductListData.CouponProduct?) {
        couponProduct?.let {
            get<MainEventRouter>().sendGlobalEvent(
                TrackingEvent.GoToProductPositionEvent(ProductEventMapper.map(it).also { builder ->
                    builder.screen = PageInfo.Feed
                })
            )
        }
    }

}
