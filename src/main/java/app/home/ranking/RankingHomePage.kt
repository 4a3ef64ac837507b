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
import app.tracking.TrackingScreenName
import app.tracking.UserTracker
import px.BrandColors
import com.zenvarel.R
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import core.base.ErrorContent
import app.model.NoItemHolder
import core.base.PagerScreenItem
import core.base.PagerViewModel
import core.base.rememberItemState

/**
 * Home pager page that shows either the product ranking or the brand ranking, depending on the
 * state's rankingType.
 */
class RankingHomePage(
    private val tracker: UserTracker,
    private val parentPagerViewModel: HomeViewModel,
    homeTabData: HomeTabData
) : BaseComposeScreen(), PagerScreenItem {

    override val pageSize: Int = 1

    /**
     * Order must match RankingType ordinals: the TabRow selects by ordinal, and TabClickHandler
     * maps index 0 to RANKING_PRODUCT.
     */
    val tabTitles = listOf("상품", "브랜드")

    /**
     * The view model is resolved on first access, not when the page is constructed.
     */
    private val uiState by lazy { getViewModel<HomeRankingViewModel>() }

    @Composable
    override fun renderList() {
        val lazyState = rememberItemState()
        // All four state values are read here and passed into LazyColumnContent, so a change to
        // any of them rebuilds the list content.
        val state = getUiState().state
        val rankingType = currentValue(state.rankingType)
        val productList = currentList(state.productList)
        val brandList = currentList(state.brandList)
        val categoryDataList = currentList(state.storeFirstCategoryList)
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(BrandColors.screenBackground),
            noItemData = NoItemHolder(),
            itemState = lazyState,
            content = LazyColumnContent(rankingType, categoryDataList, productList, lazyState, this, brandList)
        )
    }

    @Composable
    fun renderTabs(tabTitleList: List<String>) {
        val tabType = currentValue(getUiState().state.rankingType)
        Column(modifier = Modifier.padding(top = 12.dp)) {
            // The indicator and divider are emptied because TabRowItems shows the selection
            // through each tab's own border and background.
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
    override fun PlaceholderContent() {
        // A 100dp divider in the screen background colour acts as blank space above the footer.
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
        // The empty message follows the active tab, so switching tabs changes the text.
        val errorMessage = if (currentValue(getUiState().state.rankingType) == RankingType.RANKING_PRODUCT) {
            "상품이 존재하지 않습니다."
        } else {
            "브랜드가 존재하지 않습니다."
        }
        // The onClick passed into this function is ignored, so the empty state has no tap action.
        ErrorContent(
            noItemData = NoItemHolder(
                errorMessage,
                12,
                R.drawable.ic_default_line_l_gray400_40,
                topPadding = 100
            ),
            onClick = NoOpCallback
        )
    }

    override fun getUiState(): HomeRankingViewModel = uiState
    /**
     * Resolved on every call, so cards and trackers report the tab that is active when they fire.
     */
    override fun getScreenType(): TrackingScreenName {
        return if (currentValue(getUiState().state.rankingType) == RankingType.RANKING_PRODUCT) {
            TrackingScreenName.LuckyTab
        } else {
            TrackingScreenName.LuckyBrandTab
        }
    }

    override fun getTracker(): PageTrackerType = tracker
    override fun getParentPagerViewModel(): PagerViewModel = parentPagerViewModel

    override fun sendInitialViewEvent() {
        super.sendInitialViewEvent()
    }

    override fun onTabSelected(index: Int) {
        super.onTabSelected(index)
    }

    override fun trackPageView() {
        when (currentValue(getUiState().state.rankingType)) {
            RankingType.RANKING_PRODUCT -> {
                TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent(
                    "랭킹_상품탭_페이지뷰"
                )
                .apply {
                    // If the selected category name is null, return@apply skips the key, but the
                    // event is still sent.
                    payload["1차카테고리"] = currentValue(getUiState().state.selectStoreFirstCategory).name ?: return@apply
                }
            } else -> {
                TrackingEvent.PageEvent.HomePageTabEvent.HomeTabPageEvent(
                    "랭킹_브랜드탭_페이지뷰"
                )
            }
        }.send()
    }

}
