/*
 * Shows one curated event list whose layout is chosen by the view model's sourceType. Content
 * reads the lists, tags, clock and flags from viewModel.stateHolder and builds the sections for
 * that source type into one lazy column. Tag taps, product taps, store taps and event taps leave
 * through the navigation methods. Tag selection goes to the view model as an event and returns as
 * new state. Effect collects the view model's effects and scrolls the shared IndexedLazyListState
 * to a key, so it must be composed with the same state object that Content passes to the column.
 */
package app.curation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.banner2.UiStyle
import app.compose.common.AppBarLayout
import app.epoxy.SystemItem
import app.event.NavigationEvent3
import app.event.StoreEvent
import app.event.TrackingEvent
import app.history.ui.CurationEventItem
import app.history.ui.CurationTitle
import app.history.ui.EventItem
import app.history.ui.EventTitle
import app.history.ui.LandingEventItem
import app.history.ui.LandingEventTitle
import app.history.ui.PopUpBannerList
import app.history.ui.PopUpTitle
import app.history.ui.StoreEventItem
import app.history.ui.TagChipsHeader
import app.history.ui.TimeSaleProductItem
import app.history.ui.TimeSaleTitle
import app.history.ui.TimeSaleTopSection
import app.history.ui.TopEventSection
import app.history.ui.TopEventTitle
import app.history.ui.TopLandingEventList
import app.model.NoItemHolder
import app.model.event.EventFilterType
import app.model.FileUpload as EventType
import app.model.response.ProductListData
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import app.navigation.FragmentNavigationHandler
import app.compose.common.AppBarTitleText
import core.base.BaseMviViewModel
import mapper.ProductEventMapper
import seller.SellerEntity
import px.BrandColors
import app.product2.productGridItems
import analytics.AnalyticsSink
import app.tracking.PageInfo
import analytics.PageTrackerType
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.compose.lazy.IndexedLazyListState
import core.compose.lazy.rememberIndexedLazyListState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.get

class StyleCurationScreen(private val tracker: UserTracker, val viewModel: StyleCurationViewModel) : BaseComposeScreen() {
    override fun getTracker(): AnalyticsSink = tracker

    override fun getViewModel(): BaseMviViewModel = viewModel

    /**
     * The same PageInfo.EventDetail is stamped on the store and product tracking events below, so
     * page views and click events from this screen name one page.
     */
    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.EventDetail
    }

    /**
     * Maps the seller to store tracking data, sets its screenType to EventDetail's description,
     * and posts it through the StoreNavigationHandler resolved from Koin at call time.
     */
    fun goToStore(seller: SellerEntity?) {
        // A null store does nothing.
        seller?.let {
            get<StoreNavigationHandler>().sendGlobalEvent(
                StoreEvent.GoToStoreAmplitudeEvent(ProductEventMapper.toStoreTrackingData(it).also { builder ->
                    builder.screenType = PageInfo.EventDetail.description
                })
            )
        }
    }

    /** Every event card of the curation lists opens the event page. */
    fun goToEventDetail(eventId: String) {
        // The handler is looked up from Koin on every call, not held by the screen.
        get<FragmentNavigationHandler>().sendGlobalEvent(NavigationEvent3.GoToEventDetailEvent(eventId))
    }

    fun onSelectTagListener(tag: EventFilterType) {
        // The screen does not change selectedTag itself; the new tag reaches the chips only when
        // the view model updates state.selectedTag.
        viewModel.sendEvent(EventUiEvent.TagSelectionEvent.TagSelected(tag))
    }

    /**
     * A null product sends nothing; otherwise the mapped tracking builder gets screen =
     * EventDetail before the event goes to MainEventRouter.
     */
    fun goToProduct(product: ProductListData.CouponProduct?) {
        product?.let {
            get<MainEventRouter>().sendGlobalEvent(
                TrackingEvent.GoToProductPositionEvent(ProductEventMapper.map(it).also { builder ->
                    builder.screen = PageInfo.EventDetail
                })
            )
        }
    }

    @Composable
    fun Effect(indexedLazyListState: IndexedLazyListState) {
        // Keyed on the flow instance, so collection restarts only if viewModel.effects is
        // replaced, and it stops when Effect leaves composition.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { result ->
                if (result is ScrollTarget.ScrollToKey) {
                    // Each scroll runs in its own child coroutine, so a slow animated scroll does
                    // not hold up later effects; effects other than ScrollToKey are ignored.
                    launch { indexedLazyListState.scrollToKey(result.itemKey) }
                }
            }.collect()
        }
    }

    @Composable
    override fun Content() {
        val state = viewModel.stateHolder
        val currentTimeMillis = value(state.currentTimeMillis)
        val topLandingEvents = values(state.topLandingEvents)
        val landingEvents = values(state.landingEvents)
        val topEvents = values(state.topEvents)
        val events = values(state.events)
        val banners = values(state.banners)
        val isVisibleTagTab = value(state.isVisibleTagTab)
        val indexedLazyListState = rememberIndexedLazyListState()
        // Effect gets the same state object that is handed to CoreLazyColumn below, which is what
        // lets a ScrollToKey move this list.
        Effect(indexedLazyListState)
        val isBannerSectionHidden = remember {
            mutableStateOf(true)
        }
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            state = indexedLazyListState.listState,
            isScrollToTopEnabled = viewModel.sourceType != EventType.POP_UP
        ) {
            val selectedTag = value(state.selectedTag)
            val tagsList = values(state.tags).toImmutableList()
            // Branches go by ordinal, which is declaration order in the enum, so reordering its
            // constants changes which layout each source type gets, unlike the name-based when in
            // CurationAppBarTitle.
            when (viewModel.sourceType.ordinal) {
                0 -> {
                    item { LandingEventTitle() }
                    item { TopLandingEventList(topLandingEvents, GoToProductRef(this@StyleCurationScreen)) }
                    // The pinned tag chips; picking one reloads the list and scrolls back to them.
                    stickyHeader("StickyHeaderKey") {
                        TagChipsHeader(tagsList, selectedTag, OnSelectTagRef(this@StyleCurationScreen))
                    }
                    // contentType by runtime class lets the list reuse an item's composition only
                    // for items of the same class.
                    items(landingEvents, contentType = { it::class }) { landingEvent ->
                        LandingEventItem(landingEvent, landingEvents, currentTimeMillis, selectedTag, GoToProductRefAlt(this@StyleCurationScreen))
                    }
                }

                1 -> {
                    // One click handler serves both the top section and the grid.
                    val productClick = GoToProductRef(this@StyleCurationScreen)
                    // Landing events without a product drop out of the grid, e.g. five landing
                    // events with two null products give a three-item grid, while
                    // TimeSaleProductItem still receives the full landingEvents list.
                    val products = landingEvents.mapNotNull { it.product }
                    item { TimeSaleTitle() }
                    item {
                        TimeSaleTopSection(topLandingEvents, currentTimeMillis, selectedTag, productClick)
                    }
                    stickyHeader("StickyHeaderKey") {
                        TagChipsHeader(tagsList, selectedTag, OnSelectTagRefAlt(this@StyleCurationScreen))
                    }
                    productGridItems(
                        key = "TimeSale Product",
                        state = indexedLazyListState.listState,
                        items = products,
                        pageType = PageInfo.EventDetail,
                        columns = 3,
                        contentPadding = PaddingValues(start = 2.dp, top = 0.dp, end = 2.dp, bottom = 12.dp)
                    ) { product ->
                        TimeSaleProductItem(product, landingEvents, currentTimeMillis, productClick, selectedTag)
                    }
                }

                2 -> {
                    item { EventTitle() }
                    // In these two layouts the chips appear only when isVisibleTagTab is true; the
                    // first two layouts always show them.
                    if (isVisibleTagTab) {
                        stickyHeader("StickyHeaderKey") {
                            TagChipsHeader(tagsList, selectedTag, OnSelectTagRefAlt2(this@StyleCurationScreen))
                        }
                    }
                    items(events, contentType = { it::class }) { event ->
                        EventItem(event, events, currentTimeMillis, GoToEventDetailRef(this@StyleCurationScreen))
                    }
                }

                3 -> {
                    item { TopEventTitle() }
                    item { TopEventSection(topEvents, currentTimeMillis, GoToEventDetailRefAlt(this@StyleCurationScreen)) }
                    if (isVisibleTagTab) {
                        stickyHeader("StickyHeaderKey") {
                            TagChipsHeader(tagsList, selectedTag, OnSelectTagRefAlt3(this@StyleCurationScreen))
                        }
                    }
                    // Each store event card gets two handlers, one opening the store and one
                    // opening the event detail.
                    items(events, contentType = { it::class }) { event ->
                        StoreEventItem(event, events, currentTimeMillis, GoToStoreRef(this@StyleCurationScreen), GoToEventDetailRefAlt(this@StyleCurationScreen))
                    }
                }

                4, 5 -> {
                    val eventType = viewModel.sourceType
                    // Any source type other than STYLE in this branch renders with UiStyle.Theme.
                    val uiStyle = if (eventType == EventType.STYLE) UiStyle.Style else UiStyle.Theme
                    item { CurationTitle(eventType) }
                    // With no events only the title item is added.
                    if (events.isNotEmpty()) {
                        items(events, contentType = { it::class }) { event ->
                            CurationEventItem(event, events, uiStyle, currentTimeMillis, GoToEventDetailRefAlt2(this@StyleCurationScreen))
                        }
                    }
                }

                // This layout shows only banners: no tag header and no event items.
                6 -> {
                    item { PopUpTitle() }
                    item { PopUpBannerList(banners, OnBannerClickRef(this@StyleCurationScreen)) }
                }

                else -> Unit
            }
        }
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = EventComposables.headerContent,
            title = { CurationAppBarTitle() },
            trailing = EventComposables.bodyContent
        )
    }

    /** The list's name as the app names these lists (DeepLinkHandler's routes). */
    @Composable
    fun CurationAppBarTitle() {
        AppBarTitleText(
            titleText = when (viewModel.sourceType) {
                EventType.BRAND_ISSUE -> "브랜드 이슈"
                EventType.EDITION -> "에디션"
                EventType.TIME_SALE -> "타임세일"
                EventType.POP_UP -> "팝업"
                EventType.PROMOTION -> "프로모션"
                EventType.STYLE -> "스타일"
                EventType.THEME -> "테마"
            }
        )
    }

    @Composable
    override fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        // The message follows the same ordinal grouping as Content: product layouts, event
        // layouts, then the pop-up layout.
        val message = when (viewModel.sourceType.ordinal) {
            0, 1 -> "상품이 존재하지 않습니다."
            2, 3, 4, 5 -> "기획전이 존재하지 않습니다."
            6 -> "서울팝업이 존재하지 않습니다."
            else -> throw NoWhenBranchMatchedException()
        }
        SystemItem(
            NoItemHolder(
                message,
                12,
                R.drawable.ic_default_line_l_gray400_40,
                marginTop = 100
            )
        )
    }

    @Composable
    override fun PlaceholderContent() {
        // A 100 dp thick full-width divider, which draws as a solid block in lineGray while
        // content loads.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 100.dp,
            color = BrandColors.lineGray
        )
    }
}
