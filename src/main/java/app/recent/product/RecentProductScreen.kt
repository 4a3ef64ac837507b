/*
 * Shows the recently viewed products as a grid inside a scrolling column, with two products per
 * row, an app bar and an empty state. Content reads the product list from the screen's view model,
 * splits it into rows and draws a removable card for each product. Each card carries an analytics
 * event builder that records the product's position. Deleting a card and refreshing the list only
 * send events to the view model, and the updated list comes back through its state. A refresh runs
 * when the activity's MainViewModel flags this screen, and the empty-state button switches the
 * current MainActivity to its home tab.
 */
package app.recent.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import app.layout.EqualWidthColumns
import app.bookmark.ui.BookmarkEmpty as showBookmarkEmpty
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitle
import px.BrandColors as AppColors
import app.model.NoItemHolder
import app.model.response.MenuItemData
import app.page.ScreenRefreshType as FastPayInfo
import app.page.MainViewModel
import app.page.MainEvent2
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import mapper.ProductEventMapper
import app.product2.ProductCard
import app.product2.ProductFontColor
import app.product2.ProductFontSize
import app.product2.SpanCount
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics.AnalyticsSink
import analytics.PageTrackerType
import com.zenvarel.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.component.get

/**
 * Both collaborators come in through the constructor, and the base class reaches them only through
 * getViewModel and getTracker.
 */
class RecentProductScreen(
    private val tracker: UserTracker,
    private val viewModel: RecentProductViewModel
) : BaseComposeScreen() {
    override fun getViewModel(): BaseMviViewModel = viewModel
    override fun pageTrackerType(): PageTrackerType {
        return PageInfo.RecentProduct
    }
    override fun getTracker(): AnalyticsSink {
        return tracker
    }


    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Content() {
        // This is read again on each recomposition, so products always holds the latest list the
        // view model has published.
        val state = viewModel.state<State>()
        val products = state.productList.value()
        Effect()
        val context = LocalContext.current
        // The holder is rebuilt on every composition from string resources, and its image, title
        // and button text are what NoItemContent below draws.
        val noItemHolder = NoItemHolder(
            context.getString(R.string.no_item_recent_product),
            12,
            R.drawable.ic_default_line,
            context.getString(R.string.go_to_recommend_product)
        )

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            noItemData = noItemHolder,
            isScrollToTopEnabled = true,
            content = {
                if (products.isNotEmpty()) {
                    // Products are laid out in rows of `columns` items each
                    val rows = products.chunked(columns)
                    item {
                        Spacer(
                            modifier = Modifier.height(12.dp)
                        )
                    }
                    // Each lazy item is a row rather than a single product, so five products give
                    // rows of sizes 2, 2 and 1, which makes three items with one card in the last
                    // row.
                    items(rows.size) { rowIndex ->
                        val rowProducts = rows[rowIndex]

                        EqualWidthColumns(
                            columns = columns
                        ) {
                            rowProducts.forEachIndexed { index, product ->
                                val logBuilder = ProductEventMapper.map(product)
                                logBuilder.referralLevel5 = ""
                                // This is the product's flat index in the original list: rowIndex
                                // 2 and index 1 give 2 * 2 + 1 = 5. rank below is computed the
                                // same way, while priceIndex is only the column within the row.
                                logBuilder.listPosition = rowIndex * columns + index
                                logBuilder.screen = PageInfo.RecentProduct

                                // The card's remove icon deletes the product from the list.
                                ProductCard(
                                    rank = columns * rowIndex + index,
                                    priceIndex = index,
                                    productData = product,
                                    isRemovable = true,
                                    maxLines = 1,
                                    spanCount = SpanCount.TWO,
                                    onItemClick = ::onRecentProductDelete,
                                    productEventBuilder = logBuilder,
                                    fontSize = ProductFontSize(12, 12, 14, 14, 14, 36)
                                )
                            }
                        }
                    }
                    // The 92 dp spacer adds padding below the final row.
                    if (products.isNotEmpty()) item {
                        Spacer(
                            modifier = Modifier.height(92.dp)
                        )
                    }
                }
            }
        )
    }

    @Composable
    override fun TopBar() {
        val context = LocalContext.current

        AppBarLayout({
            AppBarBackIcon()
            AppBarTitle(
                titleText = context.getString(R.string.recent_product_title)
            )
        })
    }
    @Composable
    override fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        // buttonText may be null, and orEmpty turns it into an empty string before it reaches the
        // composable.
        showBookmarkEmpty(
            "recent",
            "recent_empty",
            noItemData.image,
            noItemData.title,
            noItemData.buttonText.orEmpty(),
            onClickBtn = onClick
        )
    }

    override fun onClickNoItemButton() {
        // The as? cast and the safe calls turn this into a no-op when there is no current activity
        // or it is not a MainActivity.
        val mainActivity = RootApplication.instance?.currentActivity as? MainActivity
        mainActivity?.activityViewModel?.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(0))
    }

    /**
     * Content uses this both to chunk the list and to compute listPosition and rank, so changing
     * it changes both together. The card's SpanCount is set separately.
     */
    private val columns = 2

    // Reloads the list when the activity-scoped MainViewModel requests a refresh of this screen
    @Composable
    private fun Effect() {
        // Looking up the view model in the context's store, rather than in the nearest composition
        // owner, returns the MainViewModel held by the hosting activity.
        val mainViewModel = koinViewModel<MainViewModel>(
            viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
        )


       // The value starts as NONE until the flow emits. Each new value recomposes this function
       // and rekeys the effect below.
       val refreshType by
           mainViewModel.screenRefreshFlow.collectAsState(FastPayInfo.NONE)


        // The effect restarts only when refreshType changes. Inside it, the decision reads
        // mainViewModel.screenRefreshType rather than the collected value.
        LaunchedEffect(refreshType) {

            if (mainViewModel.screenRefreshType == FastPayInfo.RECENT_PRODUCT_SCREEN) {
                viewModel.sendEvent(RecentProductEvent.ProductEvent.RefreshProductsEvent)

                // Clearing the flag after sending the event makes one request reload the list only
                // once, even if the effect runs again.
                mainViewModel.screenRefreshType=FastPayInfo.NONE // 초기화

            }
        }
    }

    /**
     * This is passed as onItemClick for every card. It sends DeleteProduct with that card's
     * product and leaves the change to the list to the view model.
     */
    private fun onRecentProductDelete(product: MenuItemData.OptionGroup) {
        viewModel.sendEvent(RecentProductEvent.ProductEvent.DeleteProduct(product))
    }

}
