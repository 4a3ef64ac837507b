/*
 * Shows the products attached to one tag as a scrolling list, with a top bar holding a back icon
 * and the tag name. It reads tagName and the product list from the view model and never changes
 * them itself. The tracking hooks report a page event carrying the tag name, and a page descriptor
 * titled with that name. The product section also uses that descriptor for impression tracking.
 */
package app.product.tag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import analytics.PageTrackerType as PageDescriptor
import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarLayout
import app.compose.common.AppBarTitleText
import app.product2.addProductSection
import app.tracking.PageInfo
import app.tracking.UserTracker
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import app.epoxy.LoadingIndicator
import px.BrandColors
class ProductTagListScreen(
    private val viewModel: ProductTagListViewModel,
    private val tracker: UserTracker,
) : BaseComposeScreen() {

    override fun printTracker() {
        TrackingEvent.PageEvent.ProductDetailPageEvent.ProductDetailTagPageEvent
            .apply {
                // Any non-null name is added to the payload, including an empty one, unlike the
                // title checks below, which skip empty names.
                viewModel.tagName?.let {
                    payload.put("태그명", it)
                }
            }.send()
    }

    /**
     * The title is set on PageInfo.ProductTag itself and persists after this call. A null or empty
     * tagName leaves whatever title it already had.
     */
    override fun pageTrackerType(): PageTrackerType = PageInfo.ProductTag.apply {
        if (!viewModel.tagName.isNullOrEmpty()) {
            title = viewModel.tagName
        }
    }

    override fun getTracker(): AnalyticsSink = tracker

    override fun getViewModel(): BaseMviViewModel = viewModel

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        LoadingIndicator()
    }

    @Composable
    override fun TopBar() {
        AppBarLayout(
            leading = {
                AppBarBackIcon()
                AppBarTitleText(titleText = viewModel.tagName ?: "")
            }
        )
    }

    @Composable
    override fun Content() {
        val listState = rememberLazyListState()
        CoreLazyColumn(
            modifier = Modifier
                .background(BrandColors.background, RectangleShape)
                .fillMaxWidth(),
            state = listState,
        ) {
            // With no products the column stays empty, and no section or header is added.
            if (viewModel.state.productList.values().isEmpty()) return@CoreLazyColumn
            addProductSection(
                this,
                title = ProductTagListViewModel.TAG_PRODUCTS,
                itemContentType = ProductTagListViewModel.TAG_PRODUCTS_TYPE,
                listState = listState,
                productsList = viewModel.state.productList.values(),
                productCountInfo = 2,
                impressionTracker = PageInfo.ProductTag.apply {
                    if (!viewModel.tagName.isNullOrEmpty()) {
                        title = viewModel.tagName
                    }
                }
            )
        }
    }
}
