package app.sort

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarLayout
import app.model.response.CategoryData
import seller.SellerEntity
import px.BrandColors
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics.AnalyticsSink
import analytics.PageTrackerType
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.list.CoreLazyListScope
import core.list.CoreLazyListState
import core.list.rememberCoreLazyListState
import core.scroll.ScrollTopButton
import app.epoxy.ScrollTopButtonItemData
import kotlinx.coroutines.CoroutineScope

/**
 * Renders recommended stores as one lazy list and reports page tracking through the given tracker.
 */
class StoreRecommendScreen(
    private val tracker: UserTracker,
    val viewModel: StoreRecommendViewModel,
) : BaseComposeScreen<StoreRecommendViewModel>() {

    override val mviViewModel: StoreRecommendViewModel
        get() = viewModel

    /** 페이지 트래킹 타입 */
    override val pageTrackerType: PageTrackerType
        get() = PageInfo.StoreRecommend

    override val analyticsSink: AnalyticsSink
        get() = tracker

    override fun onScreenStart() {
    }

    @Composable
    override fun Content() {
        Effect()
        ProductListContent()
    }

    /** 효과 구독 */
    @Composable
    private fun Effect() {
        // Keyed on the effect flow, so collection restarts only when effect() returns a different
        // flow.
        LaunchedEffect(viewModel.effect()) {
            viewModel.effect().collect { effect ->
                // 처리할 효과 없음
            }
        }
    }

    /** ProductList 컨텐츠 */
    @Composable
    private fun ProductListContent() {
        val currentViewModel = viewModel
        val categoryNames = currentViewModel.categoryNames
        val currentState = currentViewModel.state()

        val rootCategoryList = currentState.rootCategoryList.value
        val currentSelectedRootCategory = currentState.currentSelectedRootCategory.value
        val storeRankList = currentState.storeRankList.value
        val totalCount = currentState.totalCount.value
        val productFilter = currentState.productFilter.value
        val selectedOrderFilter = currentState.selectedOrderFilter.value
        // The same list state drives the column and is handed to every seller row.
        val listState = rememberCoreLazyListState()

        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(BrandColors.Background),
            listState = listState,
            systemItemsContent = StoreListLazyColumnContent(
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
    override fun EmptyContent() {
        AppBarLayout(
            leadingContent = StoreListComposables.toolbarPlaceholderLambda,
            title = StoreListComposables.recommendTitleLambda
        )
    }

    @Composable
    override fun ScrollTopButtonContent(
        modifier: Modifier,
        scope: CoroutineScope,
        scrollTopButtonItemData: ScrollTopButtonItemData,
        onClick: () -> Unit
    ) {
        // Inset 16dp from the end and bottom edges of the modifier the caller supplies.
        ScrollTopButton(
            modifier = modifier.padding(end = 16.dp, bottom = 16.dp),
            item = scrollTopButtonItemData,
            onClick = onClick,
        )
    }

    /**
     * 스토어 목록 화면의 LazyColumn 콘텐츠
     */
    private class StoreListLazyColumnContent(
        private val rootCategoryList: List<CategoryData.DataEntity>,
        private val storeRankList: List<SellerEntity>?,
        private val currentSelectedRootCategory: CategoryData.DataEntity?,
        private val screen: StoreRecommendScreen,
        private val totalCount: Int,
        private val categoryNames: List<String>,
        private val selectedOrderFilter: SortOrder,
        private val scrollState: CoreLazyListState
    ) : (CoreLazyListScope) -> Unit {
        override fun invoke(listScope: CoreLazyListScope) {
            // The category header appears only when categories exist; the spacer and summary items
            // are always added.
            if (rootCategoryList.isNotEmpty()) {
                listScope.item {
                    StoreRecommendHeader(
                        rootCategories = rootCategoryList,
                        selectedRootCategory = currentSelectedRootCategory,
                        onClickRootCategory = ChangeRootCategoryReference(screen),
                    )
                }
            }

            listScope.item(content = StoreListComposables.spacerItemLambda)

            listScope.item {
                StoreRecommendContent(
                    totalCount = totalCount,
                    categoryNames = categoryNames,
                    screen = screen,
                    sortType = selectedOrderFilter
                )
            }

            // A null or empty seller list adds no rows, leaving the spacer, the summary and the
            // bottom filler. Keys run "storeInfo0", "storeInfo1" and so on by position, so a key
            // follows the slot rather than the seller.
            storeRankList?.forEachIndexed { idx, sellerRankInfoData ->
                val seller = sellerRankInfoData
                val itemContent = seller

                listScope.item(key = "storeInfo$idx") {
                    // rank is the zero-based list position, so the first seller gets 0.
                    SellerListItems(
                        screen = screen,
                        listState = scrollState,
                        sortType = selectedOrderFilter,
                        item = itemContent,
                        rank = idx
                    )
                }

                val isRecommendProducts = seller.products?.isEmpty() == false
                if (isRecommendProducts) {
                }
                listScope.item(content = StoreListComposables.dividerItemLambda)
            }

            // Added after every seller row, so the 40dp filler always closes the list.
            listScope.item(content = StoreListComposables.spacerBoxItemLambda)
        }
    }
}
