/*
 * Shows the bookmark pager's liked-products page from the state of ProductListViewModel. Content
 * reads three values from that state: the category groups, the selected group and the product
 * list. A category chip sends CategoryClickEvent back to the same view model. A card tap goes out
 * through MainEventRouter as a tracking event. The empty view's button asks MainViewModel for the
 * home tab. Pager selection is written to BookmarkViewModel, and becoming visible sends
 * ScreenLoadEvent(true) to the product view model.
 */
package app.bookmark.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.banner2.ProductCard
import app.bookmark.BookmarkViewModel
import app.bookmark.ui.BookmarkEmpty as showBookmarkEmpty
import app.bookmark.ui.CategoryRowScreen
import app.model.NoItemHolder
import app.event.TrackingEvent
import app.model.response.ProductListData
import app.navigation.MainEventRouter
import app.page.MainEvent2
import app.page.MainViewModel
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.zenvarel.R
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import org.koin.core.component.get
import product.analytics.ProductDetailEventLogger

/**
 * The bookmark tab's first page (상품): the liked products of [bookmarkProductViewModel], by
 * category group, two to a row; a tap opens the product.
 */
class BookmarkProductScreen(
    private val tracker: UserTracker,
    private val activityViewModel: MainViewModel,
    private val viewModel: BookmarkViewModel,
    private val bookmarkProductViewModel: ProductListViewModel,
) : BaseComposeScreen(), TabItem, PagerScreenItem {

    /**
     * The base screen works with this view model, so the load event and the lists come from the
     * product list view model, not from the pager's BookmarkViewModel.
     */
    override fun getViewModel(): BaseMviViewModel = bookmarkProductViewModel

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * Both tracker types name the same page, WishProduct.
     */
    override fun pageTrackerType(): PageTrackerType = PageInfo.WishProduct

    override fun trackerType(): PageTrackerType = PageInfo.WishProduct

    /** The bookmark pager's selected tab (0 is this page). */
    override fun onParentPageChanged(page: Int) {
        // Every index is stored, including other tabs', and this page logs nothing here.
        viewModel.updateState(page)
    }

    /** Shown: the page's lists follow its view model from now on (as the home tab's pages do). */
    override fun onPageVisible() {
        bookmarkProductViewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    @Composable
    override fun Content() {
        val state = bookmarkProductViewModel.viewState
        val categories = state.categoryList.values()
        val selected = state.selectedCategory.value()
        val products = state.productApiDataList.value()
        val context = LocalContext.current
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(Color.White),
            noItemData = NoItemHolder(
                context.getString(R.string.no_item_bookmark_product),
                12,
                R.drawable.ic_default_line,
                context.getString(R.string.go_to_recommend_product)
            ),
        ) {
            // No category row until the liked products bring their groups: with none, the list
            // holds only the paging row and the empty view shows (isEmpty's mode 0).
            if (categories.isNotEmpty()) item {
                // With no group selected yet, -1 is passed, so the "all" group (id -1) shows as
                // filled.
                CategoryRowScreen.CategoryRow(categories, selected?.id ?: -1) { category ->
                    category?.let { bookmarkProductViewModel.sendEvent(BookmarkProductEvent.CategoryClickEvent(it)) }
                }
            }
            // Pairs the products for two-column rows: five products give rows of 2, 2 and 1, so
            // rows.size is 3 items.
            val rows = products.chunked(2)
            items(rows.size) { index ->
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    rows[index].forEach { product ->
                        ProductCard(
                            modifier = Modifier.weight(1f),
                            imageUrl = product.imageThumbnailUrl.orEmpty(),
                            title = product.name.orEmpty(),
                            productData = product,
                            showBookmark = true,
                            type = null,
                            onClick = { openProduct(it) },
                        )
                    }
                    // A lone card in a row gets an equal-weight Spacer beside it, so it keeps half
                    // the width instead of stretching across.
                    if (rows[index].size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }

    @Composable
    override fun NoItemContent(modifier: Modifier, noItemData: NoItemHolder, onClick: () -> Unit) {
        // The screen and source names are fixed strings; image, title and button text come from
        // the holder built in Content, with a missing button text shown as empty.
        showBookmarkEmpty(
            "product",
            "product_empty",
            noItemData.image,
            noItemData.title,
            noItemData.buttonText.orEmpty(),
            onClickBtn = onClick
        )
    }

    /** A tapped product's detail page. */
    private fun openProduct(product: ProductListData.CouponProduct) {
        // The router is fetched from Koin on each tap, and the logger builder is given only the
        // product's id.
        get<MainEventRouter>().sendGlobalEvent(
            TrackingEvent.GoToProductPositionEvent(ProductDetailEventLogger.Builder(product.id))
        )
    }

    /** No liked product: the home tab's recommendations. */
    override fun onClickNoItemButton() {
        // The home tab is requested with index 0.
        activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.HomeTab(0))
    }
}
