/*
 * Fills the ranking list for the selected sub-tab: a tab-row header first, then either a category
 * sticky header and a product section, or one group of entries per brand. The page rebuilds it on
 * each composition from view model state, so the branch taken follows the current sub-tab.
 */
package app.home.ranking

import app.model.response.CategoryData
import app.model.response.RankBrandResponse
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.product2.addProductSection
import app.model.response.ProductListData

class LazyColumnContent(
    val rankingType: RankingType,
    val categoryDataList: List<CategoryData>,
    val productList: List<ProductListData.ProductDataBean>,
    val lazyState: LazyListState,
    val rankingPage: RankingHomePage,
    val brandList: List<RankBrandResponse.Item>
): (LazyListScope) -> Unit {

    override fun invoke(coreLazyColumn: LazyListScope) {
        coreLazyColumn.item {
            RankingHeaderItem(rankingPage)
        }

        // Only the current tab's branch adds items, so the other tab's list is not shown even when
        // it holds data.
        when (rankingType) {
            RankingType.RANKING_PRODUCT -> {
                val isNotEmptyCategory = categoryDataList.isNotEmpty()
                // With no categories the sticky chip row is left out entirely.
                if (isNotEmptyCategory) {
                    coreLazyColumn.stickyHeader("stickyHeaderKey") { StickyHeaderContent(rankingPage, lazyState) }
                }

                if (productList.isNotEmpty()) {
                    addProductSection(
                        coreLazyColumn,
                        "HomeRankingProduct",
                        listState = lazyState,
                        productsList = productList,
                        impressionTracker = rankingPage.getScreenType(),
                        productCountInfo = 1,
                    )
                }
            }
            RankingType.RANKING_BRAND -> {
                val offerListSize = brandList.size
                for (index in 0 until offerListSize) {
                    val storeInfo = brandList[index]
                    // The key follows the index, so a brand's key changes when it moves to another
                    // position.
                    coreLazyColumn.item(
                        key = "storeInfo${index}",
                    ) { StoreInfoItem(storeInfo, lazyState, rankingPage, index) }

                    // Only the first 20 brands show their product row
                    if (20 > index && storeInfo.productList.isNotEmpty()) {
                        coreLazyColumn.item {
                            BrandProductsItem(storeInfo, rankingPage)
                        }
                    }

                    // Dividers go only between brands: with three brands, indices 0 and 1 get one
                    // and index 2 gets none.
                    if (index != brandList.lastIndex) {
                        coreLazyColumn.item(
                            content = CategoryComposables.itemDividerContent
                        )
                    }
                }
            }
        }
    }
}
