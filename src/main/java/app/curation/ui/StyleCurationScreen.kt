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
import app.event.NavigationEvent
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
import app.model.link.Linkable
import app.model.response.ProductListData
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import app.navigation.TrackingEventRouter
import app.product2.BrandColors
import app.product2.productGridItems
import app.tracking.AnalyticsSink
import app.tracking.PageInfo
import app.tracking.PageTrackerType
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

class StyleCurationScreen(tracker: UserTracker, viewModel: StyleCurationViewModel) : BaseComposeScreen() {
    override val tracker: AnalyticsSink = tracker

    override val viewModel: StyleCurationViewModel = viewModel

    override fun getDefaultType(): PageTrackerType {
        return PageInfo.EventDetail
    }

    private fun onStoreClick(storeId: String) {
        get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.GoToStore(storeId))
    }

    private fun onLinkClick(item: Linkable?) {
        if (item != null) {
            // A Linkable with a null link is still routed, with an empty link string; only a null
            // item is ignored.
            val linkData = LinkData.Builder(item.link ?: "")
            linkData.linkType = item.linkType
            get<MainEventRouter>().sendGlobalEvent(NavigationEvent.Navigate(linkData))
        }
    }

    private fun onTagSelected(tag: EventFilterType) {
        viewModel.sendEvent(EventUiEvent.TagSelectionEvent.TagSelected(tag))
    }

    fun onProductClick(product: ProductListData.CouponProduct?) {
        if (product != null) {
            val router = get<TrackingEventRouter>()
            val model = ProductEventMapper.toTrackingData(product)
            router.sendGlobalEvent(TrackingEvent.GoToProductPositionEvent(model))
        }
    }

    @Composable
    fun Effect(indexedLazyListState: IndexedLazyListState) {
        // Keyed on the effect flow itself, so collection restarts only if the view model hands out
        // a different flow instance, not on recomposition.
        LaunchedEffect(viewModel.effect) {
            viewModel.effect.onEach { result ->
                if (result is ScrollTarget.ScrollToKey) {
                    // Each scroll runs in its own child coroutine so collection never waits for an
                    // animation; a later ScrollToKey can start while an earlier scroll is still
                    // running.
                    launch { indexedLazyListState.scrollToKey(result.key) }
                }
            }.collect()
        }
    }

    @Composable
    override fun Content() {
        // List and state values are read once here, above the lazy column, and shared by every
        // branch below; only the selected branch uses each of them.
        val state = viewModel.stateHolder
        val currentTimeMillis = resolveState(state.currentTimeMillis)
        val topLandingEvents = resolveList(state.topLandingEvents)
        val landingEvents = resolveList(state.landingEvents)
        val topEvents = resolveList(state.topEvents)
        val events = resolveList(state.events)
        val banners = resolveList(state.banners)
        val isVisibleTagTab = resolveState(state.isVisibleTagTab)
        val indexedLazyListState = rememberIndexedLazyListState()
        Effect(indexedLazyListState)
        val isBannerSectionHidden = remember {
            mutableStateOf(true)
        }
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            isScrollToTopEnabled = viewModel.sourceType != EventType.POP_UP,
            indexedLazyListState = indexedLazyListState
        ) {
            val selectedTag = resolveState(state.selectedTag)
            val tagsList = resolveList(state.tags).toImmutableList()
            // Exactly one branch runs per composition, so the shared "StickyHeaderKey" stays
            // unique within the list.
            when (viewModel.sourceType.ordinal) {
                0 -> {
                    val tagClick = ::onTagSelected
                    val linkClick = ::onLinkClick
                    val productClick = ::onProductClick
                    item { LandingEventTitle() }
                    item { TopLandingEventList(topLandingEvents, linkClick) }
                    // The pinned tag chips receive the list state so a tag tap can move the list
                    // beneath them.
                    stickyHeader("StickyHeaderKey") {
                        TagChipsHeader(tagsList, selectedTag, tagClick, indexedLazyListState)
                    }
                    items(landingEvents, contentType = { it::class }) { landingEvent ->
                        LandingEventItem(landingEvent, landingEvents, currentTimeMillis, selectedTag, linkClick, productClick)
                    }
                }

                1 -> {
                    val tagClick = ::onTagSelected
                    val linkClick = ::onLinkClick
                    val productClick = ::onProductClick
                    // Landing events without a product are dropped from the grid, so the grid can
                    // hold fewer cells than landingEvents has entries, e.g. 10 events with 7
                    // products give 3 rows of at most 3 cells.
                    val products = landingEvents.mapNotNull { it.product }
                    item { TimeSaleTitle() }
                    item {
                        TimeSaleTopSection(topLandingEvents, currentTimeMillis, linkClick, selectedTag, productClick)
                    }
                    stickyHeader("StickyHeaderKey") {
                        TagChipsHeader(tagsList, selectedTag, tagClick, indexedLazyListState)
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
                    val tagClick = ::onTagSelected
                    val linkClick = ::onLinkClick
                    item { EventTitle() }
                    // Without the tag tab the event list starts right under the title, with
                    // nothing pinned.
                    if (isVisibleTagTab) {
                        stickyHeader("StickyHeaderKey") {
                            TagChipsHeader(tagsList, selectedTag, tagClick, indexedLazyListState)
                        }
                    }
                    items(events, contentType = { it::class }) { event ->
                        EventItem(event, events, currentTimeMillis, linkClick)
                    }
                }

                3 -> {
                    val tagClick = ::onTagSelected
                    val storeClick = ::onStoreClick
                    val linkClick = ::onLinkClick
                    item { TopEventTitle() }
                    item { TopEventSection(topEvents, indexedLazyListState, currentTimeMillis, linkClick) }
                    if (isVisibleTagTab) {
                        stickyHeader("StickyHeaderKey") {
                            TagChipsHeader(tagsList, selectedTag, tagClick, indexedLazyListState)
                        }
                    }
                    items(events, contentType = { it::class }) { event ->
                        StoreEventItem(event, events, indexedLazyListState, currentTimeMillis, storeClick, linkClick)
                    }
                }

                4, 5 -> {
                    val linkClick = ::onLinkClick
                    val eventType = viewModel.sourceType
                    // Only EventType.STYLE maps to UiStyle.Style; the other ordinal in this branch
                    // renders as Theme.
                    val uiStyle = if (eventType == EventType.STYLE) UiStyle.Style else UiStyle.Theme
                    item { CurationTitle(eventType) }
                    // With no events only the title row is emitted.
                    if (events.isNotEmpty()) {
                        items(events, contentType = { it::class }) { event ->
                            CurationEventItem(event, events, uiStyle, currentTimeMillis, linkClick)
                        }
                    }
                }

                6 -> {
                    isBannerSectionHidden.value = false
                    val bannerClick = ::onLinkClick
                    item { PopUpTitle() }
                    item { PopUpBannerList(banners, bannerClick) }
                }

                else -> Unit
            }
        }
    }

    @Composable
    override fun DefaultScreen(modifier: Modifier) {
        val state = viewModel.stateHolder
        // Emptiness is checked only for ordinals 0 to 3, from the same list their Content branch
        // shows; all other types always take the plain default screen, with no filler below it.
        val isEmpty = when (viewModel.sourceType.ordinal) {
            0, 1 -> resolveList(state.landingEvents).isEmpty()
            2, 3 -> resolveList(state.events).isEmpty()
            else -> false
        }
        if (!isEmpty) {
            super.DefaultScreen(modifier)
        } else {
            val screenHeight = LocalConfiguration.current.screenHeightDp.dp
            Column {
                super.DefaultScreen(modifier)
                // Fills the space below the empty list with a screen-high block
                Divider(thickness = screenHeight, color = Color.White)
            }
        }
    }

    @Composable
    override fun EmptyContent() {
        AppBarLayout(
            { CurationAppBarTitle() },
            navigationIcon = { CurationAppBarAction() }
        )
    }

    @Composable
    override fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        // The message is chosen by ordinal group, and any ordinal above 6 throws here.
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
                topMargin = 100
            )
        )
    }

    @Composable
    override fun PlaceholderContent() {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 100.dp,
            color = BrandColors.lineGray
        )
    }
}
