/*
 * Composables that draw the search result page and turn taps into SearchEvents sent to
 * FilterViewModel. HeaderContent reads the shared SearchState observables (filter, total, sort
 * label, filter count) and recomposes when they change. Both category pickers work the same way:
 * they take a copy() of the current ProductFilter, select the tapped category on it and send
 * SearchEvent.Filter.Apply with 2. The sort label sends Filter.Open with ProductType and 1, and
 * the filter label sends Filter.Open with Category and 2. The FilterEventLogger extensions write
 * into the logger's payload, and send() adds the referral key before flushing.
 */
package app.search.result

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.banner2.ProductCard
import app.compose.common.ChipList
import app.filter.dialog.FilterCategory
import app.model.response.CategoryData
import app.model.response.ProductListData
import app.coupon.ui.StoreListSection
import app.model.response.ProductListDataWithTotalCount
import app.ui.compose.StyledText
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.lazylist.BannerTheme
import product.analytics.AbstractEventLogger
import product.analytics.FilterEventLogger
import px.BrandColors

/**
 * The search result list's parts: the header (categories, count, sort and filter), the stores
 * found, the product rows and the empty result.
 */
@Composable
fun BaseComposeScreen.CoreLazyColumn(
    modifier: Modifier,
    enablePagination: Boolean,
    userScrollEnabled: Boolean,
    bannerTheme: BannerTheme,
    listContent: LazyListScope.() -> Unit,
) = CoreLazyColumn(modifier = modifier, isLoadMoreEnabled = enablePagination, content = listContent)

@Composable
fun ResultTopSpacer() {
    Spacer(Modifier.fillMaxWidth().height(8.dp))
}

/** The top-level categories (a tap searches in that category) and the count, sort and filter bar. */
@Composable
fun HeaderContent(viewModel: FilterViewModel, screenState: SearchState, bannerTheme: BannerTheme) {
    // Read once per composition, so the chip lambda below copies the filter as it stood at the
    // last recomposition, not at tap time.
    val productFilter = screenState.productFilter.value
    Column(Modifier.fillMaxWidth().background(BrandColors.background)) {
        // isAll is true when level is 0, and level is depth ?: 0, so a category with a null depth
        // is also labelled "전체".
        ChipList(
            key = "stickyHeaderItem",
            items = screenState.firstCategories.resolveList(Unit),
            selected = productFilter.selectedCategoryOptionFilter.currentCategory(),
            onClick = { category: CategoryData ->
                val filter = productFilter.copy()
                filter.selectedCategoryOptionFilter.selectCategory(category)
                viewModel.sendEvent(SearchEvent.Filter.Apply(filter, 2))
            },
            lazyState = bannerTheme.listState,
            label = { category -> if (category.isAll) "전체" else category.name.orEmpty() },
        )
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Before the first page answers, productListDataWithTotalCount is null and the count
            // shows as 0.
            StyledText(
                text = "상품 ${screenState.productListDataWithTotalCount.value?.totalCount ?: 0}개",
                modifier = Modifier.weight(1f),
                fontSize = 13.sp,
            )
            // An empty sortString falls back to the filter's own sortLabel.
            StyledText(
                text = screenState.sortString.value.ifEmpty { productFilter.sortLabel },
                modifier = Modifier.clickable {
                    viewModel.sendEvent(SearchEvent.Filter.Open(FilterCategory.ProductType, 1))
                }.padding(horizontal = 8.dp),
                fontSize = 13.sp,
            )
            val filterCount = screenState.filterCount.value
            // A count of 0 or less shows the bare "필터"; a count of 3 shows "필터 3".
            StyledText(
                text = if (filterCount > 0) "필터 $filterCount" else "필터",
                modifier = Modifier.clickable {
                    viewModel.sendEvent(SearchEvent.Filter.Open(FilterCategory.Category, 2))
                }.padding(start = 8.dp),
                fontSize = 13.sp,
            )
        }
    }
}

/** The stores whose name matches the word (app/coupon/ui's store row): a tap opens the store, 더 보기 the store list of the word. */
@Composable
fun SearchResultStoreItem(bannerTheme: BannerTheme, searchResult: ProductListDataWithTotalCount.DataBean, viewModel: FilterViewModel) {
    // With no matching stores the item returns early and draws nothing, not even an empty section.
    if (searchResult.stores.isEmpty()) return
    // The arguments are the key, the shared list state, the stores, the per-store tap (index and
    // store become StoreDetail) and the more action (StoreListDetailEvent).
    StoreListSection(
        "searchResultStoreItemKey", bannerTheme.listState, searchResult.stores,
        { index, store -> viewModel.sendEvent(SearchEvent.StoreEvent.StoreDetail(index, store)) },
        { viewModel.sendEvent(SearchEvent.StoreEvent.StoreListDetailEvent) },
    )
}

/** The count of products found. */
@Composable
fun ProductTitleItem(bannerTheme: BannerTheme, productListData: ProductListDataWithTotalCount.DataBean, viewModel: FilterViewModel) {
    // Unlike the header's count, this uses the first page's total_count directly, without the "개"
    // suffix.
    StyledText(
        text = "상품 ${productListData.totalCount}",
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 14.sp,
    )
}

/** One row of products; a tap opens the product. */
@Composable
fun ProductRow(row: List<ProductListData.CouponProduct?>, viewModel: FilterViewModel, bannerTheme: BannerTheme) {
    // The whole loaded product list, not just this row, so a tapped product's position is its
    // index across all pages. indexOf matches by equals, giving the first equal entry, or -1 if
    // the product is absent.
    val products = viewModel.screenState.productListData.resolveList(Unit)
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null entry fills one weight-1 slot with a Spacer. A short last row such as [a, null]
        // therefore keeps each card at the same width as in full rows.
        row.forEach { product ->
            if (product == null) {
                Spacer(Modifier.weight(1f))
            } else {
                ProductCard(
                    modifier = Modifier.weight(1f),
                    imageUrl = product.imageThumbnailUrl.orEmpty(),
                    title = product.name.orEmpty(),
                    productData = product,
                    showBookmark = true,
                    type = null,
                    onClick = { viewModel.sendEvent(SearchEvent.Click.Product(it, products.indexOf(it))) },
                )
            }
        }
    }
}

/** No product matched the word. */
@Composable
fun EmptySearchItem() {
    StyledText(
        text = "검색 결과가 없습니다.\n다른 검색어로 검색해 보세요.",
        modifier = Modifier.fillMaxWidth().padding(top = 70.dp, bottom = 40.dp),
        textAlign = TextAlign.Center,
        fontSize = 14.sp,
        color = BrandColors.gray,
    )
}

/** The top-level categories to look in instead, [itemWidth] dp each; a tap searches in one. */
@Composable
fun ResultItemsContent(categories: List<CategoryData>, itemWidth: Double, viewModel: FilterViewModel) {
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(categories) { _, category ->
            StyledText(
                text = if (category.isAll) "전체" else category.name.orEmpty(),
                modifier = Modifier.width(itemWidth.dp).clickable {
                    // Unlike HeaderContent, this reads the filter from the view model when the tap
                    // happens, so it starts from the latest filter.
                    val filter = viewModel.value(viewModel.screenState.productFilter).copy()
                    filter.selectedCategoryOptionFilter.selectCategory(category)
                    viewModel.sendEvent(SearchEvent.Filter.Apply(filter, 2))
                },
                textAlign = TextAlign.Center,
                fontSize = 13.sp,
            )
        }
    }
}

/** The filter log's keys. */
internal fun FilterEventLogger.put(key: String, value: Any?) {
    payload.put(key, value)
}

/**
 * Wraps any List in a new ArrayList, so callers are not limited to ArrayList.
 */
internal fun FilterEventLogger.putList(key: String, list: List<*>) = putList(key, ArrayList(list))

/**
 * Returns the logger's own payload object, so writes through properties change the log itself.
 */
val AbstractEventLogger.properties get() = payload

/** The filter log goes out with the screen it was made on. */
internal fun FilterEventLogger.send() {
    // The referral entry goes in before flush() so that it is part of what gets flushed.
    putNonEmpty("리퍼럴-1D", AbstractEventLogger.screenTitle(screen))
    flush()
}
