/*
 * Draws one ranked seller card with its index shown, or nothing when the brand has no seller.
 */
package app.home.ranking

import androidx.compose.runtime.Composable
import app.model.response.RankBrandResponse
import app.product.sellerCard
import androidx.compose.foundation.lazy.LazyListState

@Composable
internal fun StoreInfoItem(
    storeInfo: RankBrandResponse.Item,
    lazyListState: LazyListState,
    rankingPage: RankingHomePage,
    index: Int
) {
    // The brand info is copied onto the seller entity itself before the card reads it; clicks go
    // to GoToStoreRef.
    storeInfo.seller?.apply {
        brandInfoData = storeInfo.brandInfoData
    }?.also { entity ->
        sellerCard(
            sellerEntity = entity,
            index = index,
            label = "스토어 리스트",
            listState = lazyListState,
            pageInfo = rankingPage.getScreenType(),
            subText = null,
            showIndex = true,
            onClickListener = GoToStoreRef(rankingPage),
        )
    }
}
