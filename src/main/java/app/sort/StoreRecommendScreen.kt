/*
 * Renders the recommended store screen as one lazy column driven by the view model's state, under
 * an app bar with a back icon and fixed title. Content starts the effect collector, then reads
 * each state value plus the sort order names and hands them, with a remembered scroll state, to a
 * content object. That object emits rows in order: category selector, gap, summary, seller rows
 * with dividers, and a bottom filler. viewModel stays public so helpers handed the screen, such as
 * the root category callback, can send events through it.
 */
package app.sort

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.compose.common.AppBarLayout
import app.model.response.CategoryData
import seller.SellerEntity
import px.BrandColors
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics.AnalyticsSink
import analytics.PageTrackerType
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.DeliveryEffectMarker

class StoreRecommendScreen(
    private val tracker: UserTracker,
    val viewModel: StoreRecommendViewModel,
) : BaseComposeScreen() {

    /**
     * Returns the injected view model to the base screen; ProductListContent reads state from this
     * same instance.
     */
    override fun getViewModel(): BaseMviViewModel = viewModel

    /** 페이지 트래킹 타입 */
    override fun pageTrackerType(): PageTrackerType = PageInfo.StoreRecommend

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        Effect()
        ProductListContent()
    }

    /** 효과 구독 */
    @Composable
    private fun Effect() {
        // Keyed on the flow itself, so the collector restarts only when that call returns an
        // unequal flow.
        LaunchedEffect(viewModel.effect<DeliveryEffectMarker>()) {
            // Each collected effect is dropped, so effects emitted by the view model change
            // nothing on this screen.
            viewModel.effect<DeliveryEffectMarker>().collect { effect ->
                // 처리할 효과 없음
            }
        }
    }

    /** ProductList 컨텐츠 */
    @Composable
    private fun ProductListContent() {
        val currentViewModel = viewModel
        // The view model's sortOrders labels are passed on as categoryNames to the summary row,
        // next to the selected order.
        val categoryNames = currentViewModel.sortOrders
        val currentState = currentViewModel.viewState()

        val rootCategoryList = currentState.rootCategoryList.value()
        val currentSelectedRootCategory = currentState.currentSelectedRootCategory.value()
        val storeRankList = currentState.storeRankList.value()
        val totalCount = currentState.totalCount.value()
        val selectedOrderFilter = currentState.selectedOrderFilter.value()
        // Remembered across recompositions and shared with every seller row, which receives it as
        // scrollState.
        val listState = rememberLazyListState()

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.Background),
            state = listState,
            content = StoreListLazyColumnContent(
                rootCategoryList = rootCategoryList,
                storeRankList = storeRankList,
                currentSelectedRootCategory = currentSelectedRootCategory,
                screen = this@StoreRecommendScreen,
                totalCount = totalCount,
                categoryNames = categoryNames,
                selectedOrderFilter = selectedOrderFilter,
                scrollState = listState,
            )
        )
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = StoreListComposables.toolbarPlaceholderLambda,
            title = StoreListComposables.recommendTitleLambda
        )
    }

    /**
     * 스토어 목록 화면의 LazyColumn 콘텐츠
     */
    private class StoreListLazyColumnContent(
        private val rootCategoryList: List<CategoryData>,
        private val storeRankList: List<SellerEntity>?,
        private val currentSelectedRootCategory: CategoryData?,
        private val screen: StoreRecommendScreen,
        private val totalCount: Int,
        private val categoryNames: List<String>,
        private val selectedOrderFilter: SortOrder,
        private val scrollState: LazyListState
    ) : (LazyListScope) -> Unit {
        override fun invoke(listScope: LazyListScope) {
            // With no root categories the selector row is left out and the list begins at the gap
            // row.
            if (rootCategoryList.isNotEmpty()) {
                listScope.item {
                    // With no selection, the first category is shown as current: for [A, B], A is
                    // used. first() cannot throw here because the list was checked for being
                    // non-empty just above.
                    with(SellerListItems(rootCategoryList, currentSelectedRootCategory ?: rootCategoryList.first(), screen)) { Item() }
                }
            }

            // The gap row is added even when the selector is absent.
            listScope.item(content = StoreListComposables.spacerItemLambda)

            listScope.item {
                // The summary row gets the total count, the sort order labels, the selected order
                // and the screen.
                with(StoreRecommendContent(totalCount, categoryNames, screen, selectedOrderFilter)) { Content() }
            }

            // A null or empty seller list adds no rows, leaving the spacer, the summary and the
            // bottom filler. Each row is keyed by its seller, so a card's saved follow state and
            // count stay with that seller when another category or order lists others.
            storeRankList?.forEachIndexed { idx, seller ->
                listScope.item(key = "storeInfo${seller.id}") {
                    // The position is the zero-based list position, so the first seller gets 0.
                    with(StoreListSection(screen, scrollState, selectedOrderFilter, seller, idx)) { Content() }
                }
                // A divider follows every seller, including the last one. Dividers carry no key,
                // so Compose places them by position.
                listScope.item(content = StoreListComposables.dividerItemLambda)
            }

            // Always the final row: it sits below the last divider or, with no sellers, directly
            // below the summary.
            listScope.item(content = StoreListComposables.spacerBoxItemLambda)
        }
    }
}
