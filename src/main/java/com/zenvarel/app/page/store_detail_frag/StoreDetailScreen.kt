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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.TextFieldValue
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import holder.ErrorHolder
import app.event.FilterEvent
import app.event.StoreEvent
import app.filter.ProductFilter
import app.common.ui.NumberFormatUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import mapper.ProductEventMapper
import app.navigation.FilterEventHandler
import app.navigation.StoreNavigationHandler
import org.koin.core.component.get
import app.model.ApiResult
import app.model.NoItemHolder
import app.product2.ProductListSection.addProductSection
import app.storedetail.sellers.SectionType
import app.seller.ui.HeaderImage as StoreSellerHeader
import app.seller.ui.HeaderTopBar as StoreSellerTopBar
import app.seller.ui.SellerScreen as ListPreamble
import app.compose.common.searchKeywordTextField as StoreSearchBar
import app.epoxy.ErrorItem
import app.epoxy.LoadingIndicator
import app.epoxy.SystemItem
import app.ui.compose.StyledText
import px.BrandColors as AppColors
import app.compose.common.FilterCountButton as FilterButton
import app.compose.common.SortFilter as SortButton
import app.compose.common.FilterLayout as SubTopBar
import app.compose.common.FilterDivider as TopBarDivider
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics2.TrackingEvent
import lazylist.BannerTheme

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
) : BaseComposeScreen() {

    override fun pageTrackerType(): PageInfo {
        // The screen type picks the page info, which also names the Braze event in
        // trackStoreListView and is passed to the product section as its page info.
        return when (viewModel.state.screenType.value()) {
            SectionType.CATEGORY -> PageInfo.StoreDetail
            SectionType.SEARCH -> PageInfo.StoreHomeSearch
        }
    }

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun getTracker(): ScreenTracker {
        return tracker
    }

    override fun printTracker() {
        super.printTracker()
        trackStoreListView()
    }

    fun trackStoreListView() {
        val seller = viewModel.state.seller.value()
        // Nothing is tracked until the seller has loaded. Both the Braze event and the store
        // tracking data sit inside this check.
        if (seller != null) {
            val store = seller
            val eventName = pageTrackerType().description
            // The Braze custom event is sent only when the page info has an event name. The store
            // tracking below does not depend on this check.
            if (eventName != null) {
                val name = eventName
                val properties = AppboyProperties()
                properties.addProperty("스토어명", store.name)
                properties.addProperty("스토어번호", store.id)
                val storeInfo = store.type
                properties.addProperty("스토어유형", storeInfo?.name)
                properties.addProperty("미니앱", storeInfo?.groupName)
                properties.addProperty("셀러 그룹 속성", storeInfo?.groupName)
                properties.addProperty("헬피상품여부", store.is_partner)
                tracker.brazeTracker().sendEventWithProperties(name, properties)
            }
            // The tracking data gets the constructor's tracking screen, list id and referrer. It
            // does not get the current filter.
            val trackingData = ProductEventMapper.toStoreTrackingData(store).apply {
                entryPoint = this@StoreDetailScreen.trackingScreen
                position = this@StoreDetailScreen.listId
                sectionName = this@StoreDetailScreen.referrer
            }
            get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.SendStoreImpressionEvent(trackingData))
        }
    }

    fun trackStoreFilter() {
        val state = viewModel.state
        val seller = state.seller.value()
        val filter = state.productFilter.value()
        // Each optional property is added only when non-null, so a missing value is left out of
        // the event rather than sent as null. The event is sent only once the seller is loaded.
        if (seller != null) {
            val event = TrackingEvent.PageEvent.BrandStorePageEvent
            val brandStoreNo = seller.brandInfoData?.id
            if (brandStoreNo != null) {
                event.payload.put("브랜드스토어번호", brandStoreNo)
            }
            val brandStoreName = seller.brandInfoData?.name
            if (brandStoreName != null) {
                event.payload.put("브랜드스토어명", brandStoreName)
            }
            if (filter != null) {
                val pricePercentFilter = filter.pricePercentFilter
                val minPrice = pricePercentFilter.minPrice
                event.payload.put("필터 - 가격대(원) - 시작", minPrice)
                val maxPrice = pricePercentFilter.maxPrice
                event.payload.put("필터 - 가격대(원) - 끝", maxPrice)
                val benefitFilter = filter.benefitFilter
                val isExcludingSoldOut = benefitFilter.isExcludingSoldOut
                event.payload.put("필터 - 품절상품제외", isExcludingSoldOut)
                val isSale = benefitFilter.isSale
                event.payload.put("필터 - 세일", isSale)
                // The sort label is always sent when a filter exists.
                event.payload.put("정렬명", filter.sortLabel)
            }
            event.send()
        }
    }

    /**
     * Result header: the product count, plus sort and filter buttons for the category list.
     */
    @Composable
    fun searchResultHeader() {
        val state = viewModel.state
        val filter = state.productFilter.value()
        val categoryTotal = state.categoryProductsTotalCount.value()
        val searchTotal = state.searchedTotalCount.value()
        val title: @Composable () -> Unit
        val actions: (@Composable () -> Unit)?
        when (state.screenType.value()) {
            SectionType.CATEGORY -> {
                // The title is read from the count at composition time. A null total draws an
                // empty title area, not "0".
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
                        Text(text)
                    }
                }
                actions = {
                    SortButton(OrderFilterClickAction(this), filter.sortLabel)
                    TopBarDivider()
                    FilterButton(DefaultFilterClickAction(this), "")
                }
            }
            SectionType.SEARCH -> {
                title = {
                    if (searchTotal != null) {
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
                // The search header shows only the count, with no sort or filter buttons.
                actions = null
            }
        }
        SubTopBar(leading = title, trailing = actions)
    }

    @Composable
    override fun PlaceholderContent() {
        // Nothing is shown here.
    }

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        val state = viewModel.state
        // This is true only when the seller has loaded and the list for the current screen type is
        // empty. In that case the loading indicator is pushed down 100dp, and a full screen height
        // is added below it.
        val showCompactHeader = if (state.seller.value() != null) {
            val products = when (state.screenType.value()) {
                SectionType.CATEGORY -> state.categoryProducts
                else -> state.searchedProducts
            }
            products.values().isEmpty()
        } else {
            false
        }

        Column {
            if (showCompactHeader) {
                Spacer(modifier = Modifier.height(100.dp))
            }
            LoadingIndicator()
            if (showCompactHeader) {
                // On an 800dp-tall screen, the column is 100dp + the indicator + 800dp.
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
            ErrorItem(ErrorHolder(errorData.message.orEmpty()), onClick)
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        val text = when (viewModel.state.screenType.value()) {
            SectionType.CATEGORY -> "등록된 상품이 없습니다."
            SectionType.SEARCH -> "검색 결과가 없어요."
        }
        // The empty-state text depends only on the screen type. The passed noItemData and onClick
        // are not used.
        SystemItem(
            data = NoItemHolder(
                title = text,
                titleTopMargin = 12,
                image = R.drawable.ic_default_line_l_gray400_40,
                marginTop = 100
            ),
            onClick = {}
        )
    }

    @Composable
    override fun Content() {
        val listState = rememberLazyListState()
        val state = viewModel.state
        StoreDetailEffect(listState)
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val screenWidthPx = with(LocalDensity.current) { screenWidth.toPx() }

        // Height of the top bar drawn over the header
        val headerHeight = 52.dp

        // rememberSaveable keeps the last offset across recreation. The effect below overwrites it
        // as soon as the list reports its scroll.
        val headerOffset = rememberSaveable { mutableStateOf(0) }
        // derivedStateOf lets these scroll reads key the LaunchedEffect below. That effect
        // restarts on every index or pixel-offset change.
        val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        val firstVisibleItemScrollOffset =
            remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

        // The header follows the first item's scroll; once that item is gone it stays at the screen width.
        LaunchedEffect(firstVisibleItemIndex.value, firstVisibleItemScrollOffset.value) {
            // Item 0 is the spacer of height screenWidth - headerHeight. For example, at 360dp and
            // density 3 the spacer is 924px, so the offset runs from 0 to under 924 while it is
            // visible. Once it is gone, the offset is pinned at 1080px (the screen width), which
            // the header and top bar take as fully scrolled.
            if (firstVisibleItemIndex.value == 0) {
                headerOffset.value = firstVisibleItemScrollOffset.value
            } else {
                headerOffset.value = screenWidthPx.toInt()
            }
        }

        // Children are drawn in order: the header at the back, the list over it, and the top bar
        // on top.
        Box(
            modifier = Modifier
                .background(Color(android.graphics.Color.parseColor("#FFFFFF")))
        ) {
            val seller = state.seller.value()
            if (seller != null) {
                StoreSellerHeader(headerOffset.value, screenWidth, headerHeight, seller.background_image_url)
            }

            // The top padding plus the first spacer add up to screenWidth, so the list content
            // starts where the screen-width-sized header ends.
            CoreLazyColumn(
                modifier = Modifier
                    .padding(top = headerHeight)
                    .fillMaxSize(),
                isScrollToTopEnabled = true,
                state = listState
            ) {
                // No list rows exist until the seller loads. This includes the sticky filter bar
                // and the result header.
                val store = state.seller.value()
                if (store != null) {
                    item(null, null) {
                        Spacer(modifier = Modifier.height(screenWidth - headerHeight))
                    }
                    item(null, null) {
                        ListPreamble(
                            seller = store,
                            eventsList = state.eventsList.values(),
                            listState = listState,
                            trackerType = pageTrackerType()
                        )
                    }
                    // Keyword and screen type are read here, outside the item lambdas. The rows
                    // use the values captured at this point.
                    val keyword = state.searchedKeyword.value()
                    val screenType = state.screenType.value()
                    item(null, null) {
                        StoreSearchBar(
                            textFieldValue = TextFieldValue(keyword),
                            onSearchKeywordListener = { viewModel.sendEvent(DetailEvent.SearchEvent.SearchQuery(it)) },
                            onCancelListener = { viewModel.sendEvent(DetailEvent.SearchEvent.ClearQuery) }
                        )
                    }
                    // This row pins to the top of the list once it scrolls up to there.
                    stickyHeader("stickyHeader FilterBar", null, StoreDetailStickyHeader(screenType, this@StoreDetailScreen, state, BannerTheme.default())::invoke)
                    item("Header", null, LoadingItemContent(this@StoreDetailScreen)::invoke)
                    val pagedProducts = when (screenType) {
                        SectionType.CATEGORY -> state.categoryProducts
                        SectionType.SEARCH -> state.searchedProducts
                    }
                    // Products use a 3-column grid. The content type follows the screen type, so
                    // category and search items are not reused for each other.
                    addProductSection(
                        receiver = this,
                        title = "Category Products",
                        itemContentType = screenType.name,
                        listState = listState,
                        productsList = pagedProducts.values(),
                        impressionTracker = pageTrackerType(),
                        productCountInfo = 3
                    )
                }
            }
            // The top bar gets the same offset as the header, so both react to the same scroll.
            StoreSellerTopBar(headerOffset.value, screenWidth)
        }
    }

    @Composable
    override fun ListEndContent() {
        Spacer(modifier = Modifier.height(100.dp))
    }

    /**
     * Handles the view model's effects: opens the filter screens and scrolls the list.
     */
    @Composable
    fun StoreDetailEffect(coreLazyColumnListState: LazyListState) {
        val filterEventHandler: FilterEventHandler = get()
        // Keyed on the flow instance, collection lives as long as this composable stays in
        // composition. It restarts only if viewModel.effects returns a different flow.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { effect ->
                if (effect is FilterAction.GoToFilter) {
                    val filter = effect.productFilter
                    // The sort sheet (2) and the filter sheet (3) both hand back a changed filter.
                    val onResult = { bundle: Bundle ->
                        if (bundle.getBoolean("isResult", false)) {
                            val productFilter = bundle.getParcelable<ProductFilter>("productFilter")
                            if (productFilter != null) {
                                viewModel.sendEvent(DetailEvent.ChangeProductFilter(productFilter))
                                trackStoreFilter()
                                // All spaces are removed from the sort label. For example, a label
                                // "A B" logs "스토어홈_필터_AB". Only the store home path logs to
                                // Firebase.
                                if (viewModel.state.screenType.value() == SectionType.CATEGORY) {
                                    val label = "스토어홈_필터_" + productFilter.sortLabel.replace(" ", "")
                                    tracker.firebaseTracker().logEvent(label)
                                }
                            }
                        }
                    }
                    // Other filter types are ignored.
                    when (effect.filterType) {
                        2 -> filterEventHandler.sendGlobalEvent(FilterEvent.GoToOrderFilterEvent(filter, onResult))
                        3 -> filterEventHandler.sendGlobalEvent(
                            FilterEvent.GoToDefaultFilterEvent(filter, defaultFilterListener = onResult)
                        )
                        else -> Unit
                    }
                } else if (effect is FilterAction.ScrollAction.ScrollToKey) {
                    // ScrollToKey scrolls the list to the item with that key. Any other effect is
                    // ignored.
                    val index = coreLazyColumnListState.layoutInfo.visibleItemsInfo
                        .firstOrNull { it.key == effect.key }?.index
                    if (index != null) coreLazyColumnListState.animateScrollToItem(index)
                }
            }.collect()
        }
    }
}
