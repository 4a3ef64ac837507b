/*
 * Renders the home pager's single-store tab as a lazy column: a sticky row of category chips above
 * a product section, with a spacer and a customer-service footer at the list end. Its view model
 * is fetched lazily through Koin and is used by the composables and by CategoryClickHandler, which
 * turns chip taps into CategoryClick events. A load is requested each time the page becomes
 * visible. Parent page changes are passed to the home view model, and a tab page event is sent
 * when this tab's index is selected.
 */
package app.home.single

import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.ChipList
import app.compose.common.CustomerServiceFooter
import app.product2.addProductSection
import px.BrandColors
import app.tracking.UserTracker
import com.zenvarel.R
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import core.base.PagerScreenItem
import core.base.TabItem
import core.base.ScreenEvent
import app.model.NoItemHolder
import androidx.compose.foundation.lazy.rememberLazyListState
import app.tracking.PageInfo
import analytics.AnalyticsSink
import analytics.PageTrackerType
import kotlinx.collections.immutable.toPersistentList
import org.koin.core.component.get

class HomeSingleScreen(private val tracker: UserTracker, private val parentPagerViewModel: HomeViewModel) : BaseComposeScreen(),
    TabItem, PagerScreenItem {
    /**
     * Position of this tab in the parent pager; onParentPageChanged compares the selected page
     * against it, so it must match the tab order.
     */
    val pageIndex: Int = 2

    /**
     * Resolved on first access through Koin's get, so getViewModel, Content and
     * CategoryClickHandler share one instance per screen.
     */
    internal val viewModelLazy by lazy {
        get<HomeSingleViewModel>()
    }

    override fun getViewModel(): BaseMviViewModel = viewModelLazy

    override fun onParentPageChanged(page: Int) {
        // The parent hears about every page change, not only this tab's, before the tab-specific
        // event is sent.
        parentPagerViewModel.onPageSelected(page)
        if (page == pageIndex) {
            TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent("단독").send()
        }
    }

    override fun onPageVisible() {
        // The tab's screen starts loading when it is first shown.
        viewModelLazy.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    override fun trackerType(): PageTrackerType = PageInfo.Home

    override fun getTracker(): AnalyticsSink = tracker

    @Composable
    override fun Content() {
        val lazyState = rememberLazyListState()
        val uiState = viewModelLazy.uiState

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            noItemData = NoItemHolder("상품이 존재하지 않습니다.", 12, R.drawable.ic_default_line),
            state = lazyState,
        ) {
            // Without category buttons, neither the divider nor the sticky chip header is emitted.
            val categoryBtnList = uiState.categoryBtnList.values()
            if (categoryBtnList.isNotEmpty()) {
                item(
                    content = HomeSingleLambdas.itemContent,
                )
                // Category chips stay pinned above the product list
                stickyHeader("stickyHeaderKey") {
                    // The selection comes from selectBtnData, so a tapped chip is highlighted only
                    // after the view model updates that state.
                    ChipList(
                        "stickyHeaderKey",
                        items = categoryBtnList.toPersistentList(),
                        selected = viewModelLazy.uiState.selectBtnData.value(),
                        onClick = CategoryClickHandler(this@HomeSingleScreen),
                        lazyState = lazyState,
                        showDivider = false,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    )
                }
            }
            // With no products, no product section is added, while the chips can still show.
            val productListData = uiState.productListData.values()
            if (productListData.isNotEmpty()) {
                addProductSection(
                    this,
                    "HomeSingleProduct",
                    listState = lazyState,
                    productsList = productListData,
                    impressionTracker = PageInfo.Home,
                    productCountInfo = 1,
                )
            }
        }
    }

    @Composable
    override fun ListEndContent() {
        Divider(color = BrandColors.background, thickness = 100.dp)
        CustomerServiceFooter()
    }
}
