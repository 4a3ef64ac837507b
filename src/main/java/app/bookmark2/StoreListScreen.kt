/*
 * Shows the bookmarked-stores tab as a paged list in which each store gets a seller card, an
 * optional product row and a divider, with separate empty, no-item and placeholder states. Entries
 * come from BookmarkStoreViewModel through pagedList, and loading begins when sendPagedInitEvent
 * sends LoadInitial. Taps on a store or a product become tracking builders that are sent as global
 * events through handlers fetched from Koin. The no-item button sends a tab event to
 * MainViewModel.
 */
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
import app.amplitude.toAmplitudeBuilder
import app.bookmark.BookmarkViewModel
import app.bookmark.ui.showBookmarkEmpty
import app.event.ProductEvent
import app.event.StoreEvent
import app.model.NoItemHolder
import app.navigation.MainEventRouter
import app.navigation.StoreNavigationHandler
import app.page.MainEvent2
import app.page.MainViewModel
import app.product.productList
import app.product.sellerCard
import analytics2.TrackingEvent
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import com.zenvarel.app.page.filter_act.model2.ProductFilter2
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.PagedScreenWithDefaults
import core.base.TabItem
import px.BrandColors
import core.lazy.rememberCoreLazyState
import analytics.PageTrackerType
import app.model.response.ProductListData
import seller.SellerEntity
import org.koin.core.component.get

/**
 * Bookmark pager tab for stores; the view model that is passed in is also what getViewModel
 * returns to the base screen.
 */
class StoreListScreen(
    override val tracker: UserTracker,
    override val parentPagerViewModel: BookmarkViewModel,
    private val viewModel: BookmarkStoreViewModel,
    private val activityViewModel: MainViewModel
) : BookmarkPageScreen(), TabItem {
    /**
     * Fixed at 1 as this tab's page index.
     */
    override val pageIndex: Int = 1

    override fun onNoItemButtonClick() {
        // Leaves the bookmark pager by sending a main-activity tab event with the arguments 1 and
        // 1.
        activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(1, 1))
    }

    override fun sendPagedInitEvent() {
        // Requests only the first page; Content and EmptyContent read the loaded rows from
        // viewModel.state.entries.
        viewModel.pagedSendEvent(PagedEvent.LoadInitial)
    }

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun logScreenView() {
        TrackingEvent.PageEvent.TabPageEvent.LikedBrandTabPageEvent.send()
    }

    override fun getScreenType(): PageTrackerType = PageInfo.WishStore

    /**
     * Called by sellerCard through onGotoStore. It builds tracking data from the seller, tagged
     * with the position and the WishStore screen and with isSubscribe cleared to null, and sends
     * it as a GoToStoreAmplitudeEvent through a StoreNavigationHandler resolved from Koin on each
     * call.
     */
    private fun goToStore(seller: SellerEntity, position: Int) {
        val trackingParams = seller.toAmplitudeBuilder().apply {
            this.position = position
            this.screen = PageInfo.WishStore
            this.isSubscribe = null
        }

        val handler = get<StoreNavigationHandler>()
        trackingParams.position = position
        handler.sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(trackingParams))
    }

    /**
     * Called from productList. It tags the product's tracking builder with the WishStore screen
     * and the given filter as sortOption, then sends GoToProductPositionEvent with null and 0 as
     * its other arguments.
     */
    private fun goToProduct(product: ProductListData.ProductDataBean, filter: ProductFilter2) {
        val trackingParams = product.toAmplitudeBuilder().apply {
            this.screen = PageInfo.WishStore
            this.sortOption = filter
        }
        get<MainEventRouter>().sendGlobalEvent(
            ProductEvent.GoToProductPositionEvent(trackingParams, null, 0)
        )
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current

        // Both strings are resolved during composition from the current context and feed the
        // NoItemHolder below.
        val noItemText = context.getString(R.string.no_item_store)
        val goToRecommendText = context.getString(R.string.go_to_recommend_store)

        val lazyState = rememberCoreLazyState()
        // NoItemContent later reads only the title and buttonText of this NoItemHolder.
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
            lazyState = lazyState,
            content = {
                pagedList(viewModel.state.entries).forEachIndexed { index, seller ->
                    item {
                        // Each seller adds up to three lazy items: card, product row and divider.
                        // Three stores where only one has products therefore yield 3 + 1 + 3 = 7
                        // items.
                        sellerCard(
                            listType = "스토어 리스트",
                            seller = seller,
                            index = index,
                            listState = lazyState.listState,
                            screen = PageInfo.WishStore,
                            onGotoProduct = null,
                            showSubscribeButton = false,
                            onGotoStore = ::goToStore
                        )
                    }

                    // Product row under the store card, only when the store has products
                    val products = seller.products
                    // isNullOrEmpty skips the row for both a null and an empty product list.
                    if (!products.isNullOrEmpty()) {
                        item {
                            productList(products, null, ::goToProduct)
                        }
                    }

                    // A divider inset 16dp on each side follows every store, including the last
                    // one.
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
    override fun EmptyContent() {
        // Separators are drawn only when at least one entry is loaded: a 12dp section divider,
        // then a 1dp line that is hidden while isRefreshingState is true.
        if (pagedList(viewModel.state.entries).isNotEmpty()) {
            Column {
                Divider(color = BrandColors.SectionDivider, thickness = 12.dp)
                if (!isRefreshingState.value) {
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
        // The modifier parameter is not passed on, and the screen and source labels are fixed
        // strings.
        showBookmarkEmpty(
            screenName = "store",
            source = "store_empty",
            titleText = noItemData.title,
            buttonClick = onClick,
            buttonText = noItemData.buttonText,
        )
    }

    @Composable
    override fun PlaceholderContent() {
        // The placeholder is a plain white block 100dp tall.
        Divider(
            color = Color(android.graphics.Color.parseColor("#FFFFFF")),
            thickness = 100.dp,
        )
    }
}
