/*
 * Hosts the home screen's ranking tab, with a product and a brand sub-tab backed by one
 * HomeRankingViewModel from Koin. Content reads the selected sub-tab and its lists from that view
 * model's state and hands them to LazyColumnContent. The tab row, empty message, screen type and
 * page-view tracking all branch on the same selected sub-tab, while the visibility and parent
 * pager callbacks start loading and forward page changes.
 */
package app.home.ranking

import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.common.CustomerServiceFooter
import app.home.HomeTabData
import analytics.PageTrackerType
import analytics.AnalyticsSink
import app.tracking.PageInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import app.tracking.UserTracker
import px.BrandColors
import com.zenvarel.R
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import app.model.NoItemHolder
import app.epoxy.SystemItem
import core.base.PagerScreenItem
import core.base.ScreenEvent
import core.base.TabItem
import org.koin.core.component.get

class RankingHomePage(
    private val tracker: UserTracker,
    private val parentPagerViewModel: HomeViewModel,
    homeTabData: HomeTabData
) : BaseComposeScreen(), TabItem, PagerScreenItem {

    /**
     * Position of this page in the parent pager; a page view is tracked only when the parent
     * switches to this index.
     */
    val pageIndex: Int = 1

    /**
     * Order must match the RankingType ordinals, since the tab row selects by ordinal and
     * TabClickHandler maps index 0 to the product tab and any other index to the brand tab.
     */
    val tabTitles = listOf("상품", "브랜드")

    @get:JvmName("uiStateValue")
    private val uiState by lazy { get<HomeRankingViewModel>() }

    @Composable
    override fun Content() {
        // This scroll state is shared with the sticky header, the product section and the seller
        // cards.
        val lazyState = rememberLazyListState()
        val state = getUiState().state
        val rankingType = state.selectSubTab.value()
        val productList = state.storeRankingProductList.values()
        val brandList = state.storeRankingBrandList.values()
        val categoryDataList = state.storeFirstCategoryList.values()
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.screenBackground),
            noItemData = NoItemHolder(),
            state = lazyState,
            content = LazyColumnContent(rankingType, categoryDataList, productList, lazyState, this, brandList)
        )
    }

    @Composable
    fun renderTabs(tabTitleList: List<String>) {
        val tabType = getUiState().state.selectSubTab.value()
        Column(modifier = Modifier.padding(top = 12.dp)) {
            TabRow(
                selectedTabIndex = tabType.ordinal,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(6.dp)),
                backgroundColor = BrandColors.tabBackground,
                indicator = {},
                divider = {}
            ) {
                TabRowItems(tabTitleList = tabTitleList, selectType = tabType, rankingPage = this@RankingHomePage)
            }
        }
    }

    @Composable
    override fun ListEndContent() {
        // A 100 dp divider in the screen background colour leaves a gap above the footer.
        Divider(
            color = BrandColors.screenBackground,
            thickness = 100.dp
        )
        CustomerServiceFooter()
    }

    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        // The product sub-tab gets the first message; every other value gets the second.
        val errorMessage = if (getUiState().state.selectSubTab.value() == RankingType.RANKING_PRODUCT) {
            "상품이 존재하지 않습니다."
        } else {
            "브랜드가 존재하지 않습니다."
        }
        SystemItem(
            NoItemHolder(
                errorMessage,
                12,
                R.drawable.ic_default_line_l_gray400_40,
                marginTop = 100
            ),
            NoOpCallback
        )
    }

    fun getUiState(): HomeRankingViewModel = uiState

    override fun getViewModel(): BaseMviViewModel = uiState
    /**
     * Returns RankingTab for the product sub-tab and RankingBrandTab otherwise; click events and
     * trackerType use it, so tracked screens switch with the sub-tab.
     */
    fun getScreenType(): PageInfo {
        return if (getUiState().state.selectSubTab.value() == RankingType.RANKING_PRODUCT) {
            PageInfo.RankingTab
        } else {
            PageInfo.RankingBrandTab
        }
    }

    override fun getTracker(): AnalyticsSink = tracker

    override fun trackerType(): PageTrackerType = getScreenType()

    override fun onPageVisible() {
        // The tab's screen starts loading when it is first shown.
        uiState.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    /**
     * The parent view model hears about every page change, but only a switch to pageIndex 1
     * records a page view.
     */
    override fun onParentPageChanged(page: Int) {
        parentPagerViewModel.onPageSelected(page)
        if (page == pageIndex) trackPageView()
    }

    fun trackPageView() {
        // The when expression yields the event, and send runs on whichever branch produced it.
        when (getUiState().state.selectSubTab.value()) {
            RankingType.RANKING_PRODUCT -> {
                TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent(
                    "랭킹_상품탭_페이지뷰"
                )
                .apply {
                    // When the selected category name is null, return@apply skips the payload
                    // entry but the event is still sent.
                    payload.put("1차카테고리", getUiState().state.selectStoreFirstCategory.value().name ?: return@apply)
                }
            } else -> {
                TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent(
                    "랭킹_브랜드탭_페이지뷰"
                )
            }
        }.send()
    }

}
