package app.home.ranking

import androidx.compose.runtime.Composable
import app.model.response.RankBrandResponse
import app.product.SellerCard
import core.base.ItemState

@Composable
internal fun StoreInfoItem(
    storeInfo: RankBrandResponse.Item,
    lazyListState: ItemState,
    rankingPage: RankingHomePage,
    index: Int
) {
    // apply writes brandInfoData into storeInfo.seller itself, so the change stays on the response
    // item.
    storeInfo.seller.apply {
        brandInfoData = storeInfo.brandInfoData
    }.also { entity ->
        SellerCard(
            listState = lazyListState.lazyListState,
            screenType = rankingPage.getScreenType(),
            seller = entity,
            specialHotDealTitle = "스토어 리스트",
            isHorizontalPager = true,
            onCLickSellerCard = GoToStoreRef(rankingPage),
            position = index,
            whereToUsed = null,
        )
    }
}
