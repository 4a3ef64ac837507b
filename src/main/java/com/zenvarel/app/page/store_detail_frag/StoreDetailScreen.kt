/*
 * Renders a store's product list in one of two modes, category browsing or search, chosen by the
 * view model's screenType state. CreateScaffold layers a scroll-driven seller header and top bar
 * around a paged lazy column whose items come from the view model's state. User actions go back to
 * the view model as StoreDetailEvent values. StoreDetailEffect collects the view model's side
 * effects to open filter screens and scroll the list. The tracking overrides read the same state
 * to build Braze, store-tracking and brand-store filter events.
 */
package com.zenvarel.app.page.store_detail_frag

import analytics.AnalyticsSink as ScreenTracker
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.CoreLazyColumn
import app.mvi.FragmentEventViewModel
import erroritem.ErrorItemData
import app.event.FilterEvent
import filter.FilterType
import app.filter.ProductFilter
import app.common.ui.NumberFormatUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import lazycolumn.CoreLazyColumnListState
import lazycolumn.rememberCoreLazyColumnListState
import mapper.toStoreTrackingBuilder
import app.navigation.FilterEventHandler
import org.koin.core.component.get
import app.model.ApiResult
import app.model.NoItemHolder
import product.addProductSection
import app.storedetail.sellers.SectionType
import storeheader.StoreSellerHeader
import storeheader.StoreSellerTopBar
import systemitem.ErrorItem
import systemitem.LoadingIndicator
import systemitem.SystemItem
import text.StyledText
import px.BrandColors as AppColors
import topbar.FilterButton
import topbar.SortButton
import topbar.SubTopBar
import topbar.TopBarDivider
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.tracking.FirebaseTracker
import analytics2.TrackingEvent
import tt.ArrayUtils

/**
 * Store detail screen listing a store's products, either by category or by search.
 */
class StoreDetailScreen(
    val tracker: UserTracker,
    val viewModel: StoreProductsViewModel,
    private val trackingScreen: PageInfo?,
    private val referrer: String?,
    private val listId: Int,
    private val initialFilter: ProductFilter?
) : StoreScreenBase() {

    /**
     * The page type is read from the current screenType on every call, so tracking, the event name
     * and addProductSection's pageInfo follow a mode switch without any cached value.
     */
    override fun getScreenType(): PageInfo {
        return when (currentValue(viewModel.state.screenType)) {
            SectionType.CATEGORY -> PageInfo.StoreDetail
            SectionType.SEARCH -> PageInfo.StoreHomeSearch
        }
    }

    override fun eventViewModel(): FragmentEventViewModel {
        return viewModel
    }

    override fun screenTracker(): ScreenTracker {
        return tracker
    }

    /**
     * Sends two analytics events for a store view, and only after the seller has loaded.
     */
    override fun trackStoreListView() {
        val seller = currentValue(viewModel.state.seller)
        if (!ArrayUtils.containsNull(null, arrayOf<Any?>(seller))) {
            val store = seller!!
            // The Braze custom event is logged only when the current page type exposes a non-null
            // event name; the store-tracking call below does not depend on it.
            val eventName = getScreenType().eventName
            if (!ArrayUtils.containsNull(null, arrayOf<Any?>(eventName))) {
                val name = eventName!!
                val properties = AppboyProperties()
                properties.addProperty("스토어명", store.storeName)
                properties.addProperty("스토어번호", store.storeNo)
                // storeInfo may be null, so its fields are passed as nullable property values
                // rather than skipped.
                val storeInfo = store.storeInfo
                properties.addProperty("스토어유형", storeInfo?.storeType)
                properties.addProperty("미니앱", storeInfo?.miniApp)
                properties.addProperty("셀러 그룹 속성", storeInfo?.miniApp)
                properties.addProperty("헬피상품여부", store.isHelpyProduct)
                tracker.brazeTracker.logCustomEvent(name, properties)
            }
            // Runs for every loaded seller. It copies this screen's constructor arguments into the
            // builder, where the inner names would otherwise resolve to the builder's own
            // properties, hence the qualified this.
            store.toStoreTrackingBuilder().apply {
                trackingScreen = this@StoreDetailScreen.trackingScreen
                listId = this@StoreDetailScreen.listId
                filter = initialFilter
                referrer = this@StoreDetailScreen.referrer
            }.build().track()
        }
    }

    /**
     * Builds the brand-store filter event from the seller and the current product filter, and
     * sends nothing until a seller is loaded.
     */
    override fun trackStoreFilter() {
        val state = viewModel.state
        val seller = currentValue(state.seller)
        val filter = currentValue(state.productFilter)
        // Each optional field is added only when non-null, so absent values are left out of the
        // event rather than sent as null.
        if (seller != null) {
            val event = TrackingEvent.BrandStore.Filter
            val brandStoreNo = seller.brandStoreNo
            if (brandStoreNo != null) {
                event.properties.put("브랜드스토어번호", brandStoreNo)
            }
            val brandStoreName = seller.brandStoreName
            if (brandStoreName != null) {
                event.properties.put("브랜드스토어명", brandStoreName)
            }
            // Price range, sold-out exclusion and sale flags are added only when a filter exists.
            // The sort label is then always added, so it is the one filter field present whenever
            // any filter is.
            if (filter != null) {
                val pricePercentFilter = filter.pricePercentFilter
                val minPrice = pricePercentFilter.minPrice
                if (minPrice != null) {
                    event.properties.put("필터 - 가격대(원) - 시작", minPrice)
                }
                val maxPrice = pricePercentFilter.maxPrice
                if (maxPrice != null) {
                    event.properties.put("필터 - 가격대(원) - 끝", maxPrice)
                }
                val orderFilter = filter.benefitFilter
                val isExcludingSoldOut = orderFilter.isExcludingSoldOut
                if (isExcludingSoldOut != null) {
                    event.properties.put("필터 - 품절상품제외", isExcludingSoldOut)
                }
                val isSale = orderFilter.isSale
                if (isSale != null) {
                    event.properties.put("필터 - 세일", isSale)
                }
                event.properties.put("정렬명", filter.sortLabel)
            }
            event.send()
        }
    }

    /**
     * Result header: the product count, plus sort and filter buttons for the category list.
     */
    @Composable
    fun renderResultHeader() {
        // All values are read before the branch, so both the title and action lambdas capture a
        // snapshot of this composition's state.
        val state = viewModel.state
        val filter = currentValue(state.productFilter)
        val categoryTotal = currentValue(state.categoryProductsTotalCount)
        val searchTotal = currentValue(state.searchedTotalCount)
        val title: @Composable () -> Unit
        val actions: (@Composable () -> Unit)?
        when (currentValue(state.screenType)) {
            SectionType.CATEGORY -> {
                title = {
                    if (categoryTotal != null) {
                        val text = buildAnnotatedString {
                            val color = AppColors.TextPrimary
                            withStyle(SpanStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                                append("상품 ")
                            }
                            withStyle(SpanStyle(color = color, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                append(" " + NumberFormatUtils.formatNumber(categoryTotal))
                            }
                        }
                        StyledText(text)
                    }
                }
                // The sort and filter buttons only send events; the resulting filter screen is
                // opened later by StoreDetailEffect when the view model emits OpenFilter.
                actions = {
                    SortButton(filter.sortLabel) {
                        viewModel.sendEvent(StoreDetailEvent.ClickSort)
                    }
                    TopBarDivider()
                    FilterButton("") {
                        viewModel.sendEvent(StoreDetailEvent.ClickFilter)
                    }
                }
            }
            SectionType.SEARCH -> {
                title = {
                    if (searchTotal != null) {
                        // Search mode shows a plain formatted count with no sort or filter
                        // actions, since actions is null below.
                        val countText = "검색 결과 ${NumberFormatUtils.formatNumber(searchTotal)}건"
                        StyledText(
                            countText,
                            style = TextStyle(
                                color = Color(android.graphics.Color.parseColor("#121212")),
                                fontSize = 14.sp
                            )
                        )
                    }
                }
                actions = null
            }
        }
        // The back button is hidden because this bar sits inside the list, not at the top of the
        // screen.
        SubTopBar(showBackButton = false, title = title, actions = actions)
    }

    @Composable
    override fun PlaceholderContent() {
        // Nothing is shown here.
    }

    @Composable
    override fun DefaultScreen(modifier: Modifier) {
        val state = viewModel.state
        // True only when the seller has loaded but the active section's current product list is
        // empty. A missing seller gives false, so the indicator is drawn without the extra
        // spacers.
        val showCompactHeader = if (currentValue(state.seller) != null) {
            val products = when (currentValue(state.screenType)) {
                // Any type other than CATEGORY falls through to the search results.
                SectionType.CATEGORY -> state.categoryProducts
                else -> state.searchedProducts
            }
            currentItems(products).isEmpty()
        } else {
            false
        }

        Column {
            if (showCompactHeader) {
                // The two spacers push the indicator down and make the column at least one screen
                // tall, using the configuration's screen height in dp.
                Spacer(modifier = Modifier.height(100.dp))
            }
            LoadingIndicator()
            if (showCompactHeader) {
                Spacer(modifier = Modifier.height(LocalConfiguration.current.screenHeightDp.dp))
            }
        }
    }

    @Composable
    override fun ErrorContent(modifier: Modifier, errorData: ApiResult.Error, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(bottom = 110.dp)
        ) {
            ErrorItem(ErrorItemData(6, errorData.message), onClick)
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        val text = when (currentValue(viewModel.state.screenType)) {
            SectionType.CATEGORY -> "등록된 상품이 없습니다."
            SectionType.SEARCH -> "검색 결과가 없어요."
        }
        SystemItem(
            noItem = NoItemHolder(
                title = text,
                titleTopMargin = 12,
                image = R.drawable.ic_default_line_l_gray400_40,
                marginTop = 100
            ),
            onClick = {}
        )
    }

    @Composable
    override fun CreateScaffold() {
        val listState = rememberCoreLazyColumnListState()
        val state = viewModel.state
        StoreDetailEffect(listState)
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val screenWidthPx = with(LocalDensity.current) { screenWidth.toPx() }

        // Height of the top bar drawn over the header
        val headerHeight = 52.dp

        // rememberSaveable keeps the header offset across recreation, so the header does not jump
        // back to 0 before the first scroll update.
        val headerOffset = rememberSaveable { mutableStateOf(0) }
        // derivedStateOf wraps each list field so the effect below restarts only when the index or
        // offset actually changes.
        val firstVisibleItemIndex = remember { derivedStateOf { listState.lazyListState.firstVisibleItemIndex } }
        val firstVisibleItemScrollOffset =
            remember { derivedStateOf { listState.lazyListState.firstVisibleItemScrollOffset } }

        // The header follows the first item's scroll; once that item is gone it stays at the screen width.
        LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
            // With the first list item (the header spacer) still visible, the header moves by
            // exactly its scroll offset. Once it has scrolled away, the offset is pinned to the
            // full screen width in pixels, which marks the header as fully scrolled.
            if (firstVisibleItemIndex.value == 0) {
                headerOffset.value = firstVisibleItemScrollOffset.value
            } else {
                // For example, on a 360dp screen at density 3 this is 1080, the spacer's full
                // scrollable height of 308dp plus the 52dp padding.
                headerOffset.value = screenWidthPx.toInt()
            }
        }

        Box(
            modifier = Modifier
                .background(Color(android.graphics.Color.parseColor("#FFFFFF")))
        ) {
            val seller = currentValue(state.seller)
            if (seller != null) {
                // The header is drawn first inside the Box, so the list and then the top bar are
                // painted over it.
                StoreSellerHeader(headerOffset.value, screenWidth, headerHeight, seller.storeHeader)
            }

            // The top padding keeps list content below the 52dp top bar that StoreSellerTopBar
            // draws last.
            CoreLazyColumn(
                modifier = Modifier
                    .padding(top = headerHeight)
                    .fillMaxSize(),
                pagingEnabled = true,
                scrollToTopEnabled = true,
                state = listState
            ) {
                val store = currentValue(state.seller)
                if (store != null) {
                    // This transparent spacer reserves room for the header behind the list. With a
                    // 360dp-wide screen it is 308dp tall, and with the 52dp padding the header
                    // area is a square of the screen width, matching the width passed to
                    // StoreSellerHeader.
                    item(null, null) {
                        Spacer(modifier = Modifier.height(screenWidth - headerHeight))
                    }
                    item(null, null) {
                        ListPreamble(
                            seller = store,
                            state = state,
                            listState = listState,
                            onEvent = viewModel::sendEvent
                        )
                    }
                    // Keyword and screen type are read once here and passed as plain values into
                    // the item lambdas.
                    val keyword = currentValue(state.searchKeyword)
                    val screenType = currentValue(state.screenType)
                    item(null, null) {
                        StoreSearchBar(keyword = keyword, onEvent = viewModel::sendEvent)
                    }
                    // The filter bar stays pinned at the top while products scroll; its fixed
                    // string key identifies it among the list's items.
                    stickyHeader("stickyHeader FilterBar") {
                        ListFilterBar(
                            screenType = screenType,
                            state = state,
                            listState = listState,
                            onEvent = viewModel::sendEvent
                        )
                    }
                    item(null, null) {
                        renderResultHeader()
                    }
                    // The section shows whichever paged list matches the mode, three items per
                    // row, with screenType as the content type so items are reused only within the
                    // same mode.
                    val pagedProducts = when (screenType) {
                        SectionType.CATEGORY -> state.categoryProducts
                        SectionType.SEARCH -> state.searchedProducts
                    }
                    addProductSection(
                        title = "Category Products",
                        lazyListState = listState.lazyListState,
                        items = currentItems(pagedProducts),
                        pageInfo = getScreenType(),
                        columnCount = 3,
                        contentType = { screenType }
                    )
                }
            }
            // Drawn after the list so it stays on top, with the same offset and width so it can
            // react to how far the header has scrolled.
            StoreSellerTopBar(headerOffset.value, screenWidth)
        }
    }

    @Composable
    override fun FooterContent() {
        // Empty space below the list content.
        Spacer(modifier = Modifier.height(100.dp))
    }

    /**
     * Handles the view model's effects: opens the filter screens and scrolls the list.
     */
    @Composable
    fun StoreDetailEffect(coreLazyColumnListState: CoreLazyColumnListState) {
        // The handler is fetched through Koin's get(), so a FilterEventHandler binding must exist
        // in the active Koin graph.
        val filterEventHandler: FilterEventHandler = get()
        // Keyed on the effect flow, so collection starts once per flow instance and stops when
        // this composable leaves the composition.
        LaunchedEffect(viewModel.effect) {
            viewModel.effect.onEach { effect ->
                if (effect is StoreDetailSideEffect.OpenFilter) {
                    val filter = effect.filter
                    when (effect.filterType) {
                        FilterType.STORE_HOME -> filterEventHandler.handle(
                            FilterEvent.StoreHomeFilter(filter) { bundle: Bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    val productFilter = bundle.getParcelable<ProductFilter>("productFilter")
                                    if (productFilter != null) {
                                        viewModel.sendEvent(StoreDetailEvent.ApplyFilter(productFilter))
                                        // Only the store-home path logs a Firebase event, named
                                        // from the sort label with spaces removed; a label "A B"
                                        // yields the suffix "AB".
                                        val label = "스토어홈_필터_" + productFilter.sortLabel.replace(" ", "")
                                        tracker.firebaseTracker.logEvent(label)
                                    }
                                }
                            }
                        )
                        FilterType.STORE_SEARCH -> filterEventHandler.handle(
                            FilterEvent.StoreSearchFilter(filter) { bundle: Bundle ->
                                if (bundle.getBoolean("isResult", false)) {
                                    val productFilter = bundle.getParcelable<ProductFilter>("productFilter")
                                    if (productFilter != null) {
                                        viewModel.sendEvent(StoreDetailEvent.ApplyFilter(productFilter))
                                    }
                                }
                            }
                        )
                        else -> Unit
                    }
                } else if (effect is StoreDetailSideEffect.Scroll.ToKey) {
                    // Scrolling is delegated to the list state, which locates the item by the key
                    // the view model supplied.
                    coreLazyColumnListState.scrollToKey(effect.key)
                }
            }.collect()
        }
    }
}
