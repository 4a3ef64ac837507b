package app.sort

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.filter.ProductFilter
import app.product.sellerCard
import app.tracking.PageInfo
import core.lazylist.BannerTheme
import com.zenvarel.app.page.store_detail_frag.StoreDetailFragment
import core.base.UiEvent
import mapper.ProductEventMapper
import seller.SellerEntity

class StoreListSection(
    private val screen: StoreRecommendScreen,
    private val listState: BannerTheme,
    private val selectedFilter: SortOrder,
    private val selectedSeller: SellerEntity,
    private val position: Int
) {
    @Composable
    fun LazyItemScope.Content() {
        // This position is the clicked card's own position and shadows the constructor's position.
        val storeClicked = { store: SellerEntity, position: Int ->
            val trackingData = ProductEventMapper.toStoreDetailBuilder(store).apply {
                this.position = position
                pageInfo = PageInfo.StoreRecommend
                // The cast throws if the stored filter is not a ProductFilter.
                this.filterModel = screen.stateValue(screen.viewModel.viewState().productFilter) as ProductFilter
            }
            val dest = StoreDetailFragment.StoreDetailDirections.fromReferralBuilder(trackingData)
            screen.viewModel.sendCommonEvent(UiEvent.NavigationEvent.FragmentNavigation(dest))
        }
        sellerCard(
            seller = selectedSeller,
            position = position,
            sectionName = "스토어 리스트",
            listState = listState.lazyState,
            pageInfo = PageInfo.StoreRecommend,
            orderFilter = selectedFilter.label,
            onClick = storeClicked
        )
    }
}
