package app.bookmark2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.rememberLazyListState
import app.bookmark.BookmarkViewModel
import app.bookmark.ui.BookmarkEmpty as showBookmarkEmpty
import app.event.TrackingEvent as ProductEvent
import app.event.StoreEvent
import app.model.NoItemHolder
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import app.page.MainEvent2
import app.page.MainViewModel
import app.product.productList
import app.product.sellerCard
import analytics2.TrackingEvent
import analytics.AnalyticsSink
import app.filter.ProductFilter as ProductFilter2
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn as PagedScreenWithDefaults
import core.base.TabItem
import mapper.ProductEventMapper
import px.BrandColors
import analytics.PageTrackerType
import app.model.response.ProductListData
import seller.SellerEntity
import org.koin.core.component.get

class StoreListScreen(
    val tracker: UserTracker,
    val parentPagerViewModel: BookmarkViewModel,
    private val viewModel: BookmarkStoreViewModel,
    private val activityViewModel: MainViewModel
) : BaseComposeScreen(), TabItem {
    val pageIndex: Int = 1

    override fun onClickNoItemButton() {
        activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(1, 1))
    }

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    override fun printTracker() {
        super.printTracker()
        TrackingEvent.PageEvent.TabPageEvent.LikedBrandTabPageEvent.send()
    }

    override fun pageTrackerType(): PageTrackerType = PageInfo.WishStore

    override fun trackerType(): PageTrackerType = PageInfo.WishStore

    private fun goToStore(seller: SellerEntity, position: Int) {
        val trackingParams = ProductEventMapper.toStoreTrackingData(seller).apply {
            this.position = position
            this.entryPoint = PageInfo.WishStore
            // No follow state is reported: the card is shown without its follow button.
            this.isChecked = false
        }

        // The handler is looked up from Koin on each click, not kept as a field.
        val handler = get<StoreNavigationHandler>()
        trackingParams.position = position
        handler.sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(trackingParams))
    }

    private fun goToProduct(product: ProductListData.ProductDataBean, filter: ProductFilter2?) {
        val trackingParams = ProductEventMapper.map(product).apply {
            this.screen = PageInfo.WishStore
            this.sortOption = filter
        }
        // The event carries null and 0 rather than the product's row position; only the screen and
        // the sort filter are added to the tracking params.
        get<MainEventRouter>().sendGlobalEvent(
            ProductEvent.GoToProductPositionEvent(trackingParams, null, 0)
        )
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current

        val noItemText = context.getString(R.string.no_item_store)
        val goToRecommendText = context.getString(R.string.go_to_recommend_store)

        val lazyState = rememberLazyListState()
        PagedScreenWithDefaults(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            noItemData = NoItemHolder(
                noItemText,
                12,
                R.drawable.img_wish_no_store,
                buttonText = goToRecommendText
            ),
            state = lazyState,
            content = {
                viewModel.state.sellerList.values().forEachIndexed { index, seller ->
                    item {
                        // The index here is the seller's position in the paged entries, not the
                        // lazy item position.
                        sellerCard(
                            sellerEntity = seller,
                            index = index,
                            label = "스토어 리스트",
                            listState = lazyState,
                            pageInfo = PageInfo.WishStore,
                            subText = null,
                            onClickListener = ::goToStore
                        )
                    }

                    // Product row under the store card, only when the store has products
                    val products = seller.products
                    if (!products.isNullOrEmpty()) {
                        // Each seller adds two or three lazy items, so lazy item positions drift
                        // from the seller index that the card receives.
                        item {
                            productList(products, null, ::goToProduct)
                        }
                    }

                    item {
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            color = Color(0xFFF2F3F5),
                            thickness = 1.dp
                        )
                    }
                }
            }
        )
    }

    @Composable
    override fun TopBar() {
        // Section dividers are drawn only when there are entries, and the 1dp line is left out
        // while a refresh is running.
        if (viewModel.state.sellerList.values().isNotEmpty()) {
            Column {
                Divider(color = BrandColors.SectionDivider, thickness = 12.dp)
                if (!viewModel.pagedState.stateIsRefresh.value()) {
                    Divider(color = BrandColors.LineDivider, thickness = 1.dp)
                }
            }
        }
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        // The title and button text come from the NoItemHolder built in Content, so changes to
        // those strings belong there.
        showBookmarkEmpty(
            bookmarkName = "store",
            lottieJsonFileName = "store_empty",
            titleMemo = noItemData.title,
            onClickBtn = onClick,
            memoBtnValue = noItemData.buttonText.orEmpty(),
        )
    }

    @Composable
    override fun PlaceholderContent() {
        // A 100dp divider serves as a blank block while the first page loads.
        Divider(
            color = Color(android.graphics.Color.parseColor("#FFFFFF")),
            thickness = 100.dp,
        )
    }
}
