/*
 * Draws one seller card in the store recommendation list, with the current sort order's label as
 * its subtext. A click on the card is turned into store tracking data, which is sent as a global
 * event through the navigation handler taken from the screen's Koin scope.
 */
package app.sort

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.filter.ProductFilter
import app.product.sellerCard
import app.tracking.PageInfo
import androidx.compose.foundation.lazy.LazyListState
import app.event.StoreEvent
import app.navigation.StoreNavigationHandler
import org.koin.core.component.get
import mapper.ProductEventMapper
import seller.SellerEntity

class StoreListSection(
    private val screen: StoreRecommendScreen,
    private val listState: LazyListState,
    private val selectedFilter: SortOrder,
    private val selectedSeller: SellerEntity,
    private val position: Int
) {
    @Composable
    fun LazyItemScope.Content() {
        val storeClicked = { store: SellerEntity, position: Int ->
            val trackingData = ProductEventMapper.toStoreTrackingData(store).apply {
                // The receiver needs `this.` because a bare `position` here means the click
                // lambda's parameter, so the tracking data gets the click's position and not the
                // constructor's.
                this.position = position
                entryPoint = PageInfo.StoreRecommend
            }
            screen.get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(trackingData))
        }
        sellerCard(
            sellerEntity = selectedSeller,
            index = position,
            label = "스토어 리스트",
            listState = listState,
            pageInfo = PageInfo.StoreRecommend,
            subText = selectedFilter.label,
            onClickListener = storeClicked
        )
    }
}
