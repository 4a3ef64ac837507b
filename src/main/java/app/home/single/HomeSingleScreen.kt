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
import core.base.Presenter
import app.model.NoItemHolder
import core.list.rememberCoreLazyState
import analytics.AnalyticsSink
import analytics.PageTrackerType
import kotlinx.collections.immutable.toPersistentList
import org.koin.core.component.get

class HomeSingleScreen(private val tracker: UserTracker, private val parentPagerViewModel: HomeViewModel) : BaseComposeScreen(),
    PagerScreenItem {
    override val pageIndex: Int = 2

    /**
     * Resolved through Koin on first access, then reused for every later call on this screen.
     */
    internal val viewModelLazy by lazy {
        get<HomeSingleViewModel>()
    }

    override fun getViewModel(): BaseMviViewModel = viewModelLazy

    override fun sendTrackingEvent() {
        // Sends the page event for this tab, labelled with the fixed tab name.
        TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent("단독").send()
    }

    /**
     * Null means no empty-state tracking type for this page.
     */
    override fun getEmptyState(): PageTrackerType? = null

    override fun getTracker(): AnalyticsSink? = tracker

    override fun getParentViewModel(): Presenter = parentPagerViewModel

    @Composable
    override fun Content() {
        val lazyState = rememberCoreLazyState()
        val uiState = viewModelLazy.uiState

        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.background),
            emptyViewWithoutRetry = NoItemHolder("상품이 존재하지 않습니다.", 12, R.drawable.ic_default_line),
            lazyState = lazyState,
        ) {
            val categoryBtnList = listValue(uiState.categoryBtnList)
            // With no category buttons, neither the spacer item nor the sticky chip row is added.
            if (categoryBtnList.isNotEmpty()) {
                item(
                    content = HomeSingleLambdas.itemContent,
                )
                // Category chips stay pinned above the product list
                stickyHeader("stickyHeaderKey") {
                    ChipList(
                        "stickyHeaderKey",
                        items = categoryBtnList.toPersistentList(),
                        selected = stateValue(viewModelLazy.uiState.selectBtnData),
                        onClick = CategoryClickHandler(this@HomeSingleScreen),
                        lazyState = lazyState,
                        showDivider = false,
                        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
                    )
                }
            }
            val productListData = listValue(uiState.productListData)
            // With no products, no section is added and the only item left may be the chip row.
            if (productListData.isNotEmpty()) {
                addProductSection(
                    "HomeSingleProduct",
                    listState = lazyState.listState,
                    items = productListData,
                    header = null,
                    columnCount = 1,
                    footer = null,
                )
            }
        }
    }

    @Composable
    override fun PlaceholderContent() {
        Divider(color = BrandColors.background, thickness = 100.dp)
        CustomerServiceFooter()
    }
}
