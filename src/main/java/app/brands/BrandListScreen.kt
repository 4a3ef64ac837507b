/*
 * Shows store search results from StoreListViewModel. The top bar holds a back icon and the view
 * model's brandName as its title. Each entry of brandList is drawn as a seller card. A card tap
 * maps the seller to StoreTrackingData, sets its position and entry point, and sends it through
 * StoreNavigationHandler to open the store. With no entries, the column shows the fixed no-result
 * message.
 */
package app.brands

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import app.event.StoreEvent
import app.model.NoItemHolder
import app.navigation.StoreNavigationHandler
import app.product.sellerCard
import app.tracking.PageInfo
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import mapper.ProductEventMapper
import org.koin.core.component.get
import px.BrandColors

/**
 * Store search results: the stores whose name matches the search word, each with its follow
 * button; a tap opens the store.
 */
class BrandListScreen(
    private val trackerService: UserTracker,
    private val viewModel: StoreListViewModel,
) : BaseComposeScreen() {

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = trackerService

    /**
     * StoreSearchResult is also given to each card and set as the opened store's entry point.
     */
    override fun pageTrackerType(): PageTrackerType = PageInfo.StoreSearchResult

    @Composable
    override fun TopBar() {
        AppBarLayout({ AppBarBackIcon() }, { AppBarTitle(titleText = viewModel.brandName) })
    }

    @Composable
    override fun Content() {
        // One remembered list state is handed to the column and to every card, so the cards see
        // the same scroll state as the column.
        val listState = rememberLazyListState()
        val stores = viewModel.state.brandList.values()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            state = listState,
            noItemData = NoItemHolder("검색된 스토어가 없어요."),
        ) {
            // The list index goes to the card; the card's callback returns the seller and a
            // position, which the tracking data then uses.
            itemsIndexed(stores) { index, store ->
                sellerCard(
                    sellerEntity = store,
                    index = index,
                    label = null,
                    listState = listState,
                    pageInfo = PageInfo.StoreSearchResult,
                    subText = null,
                    onClickListener = { seller, position ->
                        val trackingData = ProductEventMapper.toStoreTrackingData(seller).apply {
                            // Set after the mapper runs, so any position or entry point the mapper
                            // filled in is replaced.
                            this.position = position
                            entryPoint = PageInfo.StoreSearchResult
                        }
                        get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.GoToStoreAmplitudeEvent(trackingData))
                    },
                )
            }
        }
    }
}
