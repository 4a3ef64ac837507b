/*
 * Shows bookmarks as two child pages, products and then stores, in a pager that the user cannot
 * swipe, driven instead by a custom segmented tab row. The init block builds both child screens
 * around the same tracker and view models. Once per view model, it also links bookmark-change
 * flows from the activity view model to events on the child view models. Content shares one
 * PagerState between the custom row, the TabPager and the effect collector, so a tab click and a
 * view-model ScrollTo effect move the same pager.
 */
package app.bookmark

import app.tracking.UserTracker as Tracker
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.viewModelScope
import app.bookmark.product.BookmarkProductEvent
import app.bookmark.product.BookmarkProductScreen
import app.bookmark.product.ProductListViewModel as BookmarkProductViewModel
import app.bookmark2.BookmarkStoreEvent
import bookmarkstore.BookmarkStoreScreen
import app.bookmark2.BookmarkStoreViewModel
import px.BrandColors as AppColors
import empty.EmptyView
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.page.MainViewModel as MainActivityViewModel
import pager.TabPager
import pager.tabIndicator
import screen.BaseScreen
import screen.BaseViewModel
import screen.ChildScreen
import screen.PagerScreen
import screen.PagerViewModel
import text.StyledText as AppText
import typography.AppTypography
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * All five dependencies are handed on unchanged to the child screens, and this screen itself
 * mainly uses viewModel as its own state.
 */
class BookmarkPagerScreen(
    override val tracker: Tracker,
    private val viewModel: BookmarkViewModel,
    private val activityViewModel: MainActivityViewModel,
    private val bookmarkProductViewModel: BookmarkProductViewModel,
    private val bookmarkStoreViewModel: BookmarkStoreViewModel,
) : BaseScreen(), PagerScreen {

    /**
     * The order in which init adds pages sets the page indices, and tabTitles must follow that
     * same order.
     */
    override val pages = SnapshotStateList<ChildScreen>()
    override val hasBottomPadding: Boolean = true
    override val pageSize = 56
    /**
     * getTabTitle indexes this list directly, so it needs at least as many entries as pages has,
     * which is two.
     */
    private val tabTitles = listOf("상품", "브랜드")

    init {
        val productScreen =
            BookmarkProductScreen(
                tracker = tracker,
                activityViewModel = activityViewModel,
                viewModel = viewModel,
                bookmarkProductViewModel = bookmarkProductViewModel,

            )
        val storeScreen =
            BookmarkStoreScreen(
                tracker = tracker,
                activityViewModel = activityViewModel,
                viewModel = viewModel,
                bookmarkStoreViewModel = bookmarkStoreViewModel,
            )

        // Page 0 is the product screen and page 1 is the store screen, matching tabTitles and the
        // target of moveToFirstTab.
        pages.add(productScreen)
        pages.add(storeScreen)

        // The collectors run in this tab's view model, so they end with the tab, and only the first
        // screen built for these view models starts them: one built again (as after a rotation)
        // adds none.
        if (!viewModel.followsBookmarkChanges) {
            // The flag is set before either collector is launched, so a second constructor run
            // sees it and skips wiring.
            viewModel.followsBookmarkChanges = true
            viewModel.viewModelScope.launch {
                // With collectLatest, a new change within the one-second delay cancels the pending
                // one, so only the last change in a burst counts. For example, a bookmark at 0 ms
                // and an unbookmark at 500 ms leave only the second, which is false, so nothing
                // resets.
                activityViewModel.storeBookmarkChangesFlow.collectLatest { (_, isBookmarked) ->
                    delay(1000)
                    if (isBookmarked) {
                        // Only a change to bookmarked resets the product list filter. An
                        // unbookmark leaves the list as it is.
                        bookmarkProductViewModel.sendEvent(BookmarkProductEvent.ResetFilterEvent)
                    }
                }
            }
            viewModel.viewModelScope.launch {
                activityViewModel.sellerBookmarkChangesFlow.collectLatest { (_, isBookmarked) ->
                    delay(1000)
                    if (isBookmarked) {
                        // Same debounce as the store flow above, but a new seller bookmark
                        // refreshes the store page instead.
                        bookmarkStoreViewModel.sendEvent(BookmarkStoreEvent.RefreshEvent)
                    }
                }
            }
        }
    }

    /**
     * These three accessors return the same BookmarkViewModel instance, each under the type a
     * different base contract expects.
     */
    override val screenViewModel: BaseViewModel get() = viewModel
    override fun getViewModel(): BaseViewModel = viewModel
    override fun getTracker(): analytics.AnalyticsSink = tracker
    override val state: PagerViewModel get() = viewModel
    /**
     * state always returns viewModel, so this cast cannot fail. The index comes from view-model
     * state, not from the pager.
     */
    override val currentPageIndex: Int get() = (state as BookmarkViewModel).currentTabIndex
    /**
     * An index of 2 or more throws IndexOutOfBoundsException.
     */
    private fun getTabTitle(index: Int) = tabTitles[index]

    @Composable
    override fun Content() {
        // The page count lambda reads pages, which holds 2 once init has run.
        val pagerState = rememberPagerState { pages.size }
        val scope = rememberCoroutineScope()

        // The effect collector gets the same PagerState that the tabs and pager use, so ScrollTo
        // effects move the visible page.
        MviEffect(pagerState)

        // Back press returns to the first tab instead of leaving the screen
        BackHandler(enabled = currentPageIndex != 0) {
            // moveToFirstTab is a view-model call. The handler stays enabled until currentTabIndex
            // is 0 again.
            scope.launch { viewModel.moveToFirstTab() }
        }

        Column {
            // The highlighted segment follows pagerState.currentPage, so it tracks scrolls from
            // both clicks and effects.
            PagerContent(
                pagerState = pagerState,
                pageIndex = pagerState.currentPage
            )
            // Because user scrolling is off, the page changes only through the segmented row's
            // clicks or ScrollTo effects.
            TabPager(
                this,
                pages.toList(),
                pagerState,
                scope,
                contentPadding = PaddingValues(horizontal = 16.dp),
                tabTitle = ::getTabTitle,
                beyondBoundsPageCount = 0,
                backgroundColor = AppColors.background,
                indicatorColor = AppColors.accent,
                userScrollEnabled = false,
                indicator = tabIndicator(4),
                isTabVisible = false,
            )
        }
    }

    @Composable
    override fun EmptyContent() {
        // The empty state has neither an icon nor a message.
        EmptyView(
            icon = {},
            message = {},
        )
    }

    @Composable
    fun PagerContent(
        pagerState: PagerState,
        pageIndex: Int
    ) {
        // Each segment is given half the screen width, for two tabs. For example, a 360dp-wide
        // screen gives 180dp per segment.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val scope = rememberCoroutineScope()
        TabRow(
            currentTabIndex = pageIndex,
            titleItems = tabTitles,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            densityPixelOfStoreSortSection = screenWidth / 2,
            onClick = { index -> scope.launch { pagerState.animateScrollToPage(index) } }
        )
    }

    @Composable
    fun MviEffect(pagerState: PagerState?) {
        // Keyed on the effects flow, so collection restarts only if that flow instance changes.
        // scrollToPage jumps without animation, and a null pagerState ignores the effect.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.onEach { effect ->
                if (effect is BookmarkEffect.ScrollTo) {
                    pagerState?.scrollToPage(effect.index)
                }
            }.collect()
        }
    }

    @Composable
    fun TabRow(
        currentTabIndex: Int,
        titleItems: List<String>,
        modifier: Modifier = Modifier,
        densityPixelOfStoreSortSection: Dp,
        onClick: (index: Int) -> Unit,
    ) {
        animateDpAsState(
            targetValue = currentTabIndex * densityPixelOfStoreSortSection,
            animationSpec = tween(easing = FastOutSlowInEasing),
        )
        // A fixed 38dp rounded gray track sits behind the segments, and the selected segment is
        // drawn over it.
        Box(
            modifier = modifier
                .height(38.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFFF2F3F5))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(38.dp)
                    .clip(RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.Center,
            ) {
                // weight(1f) on each item splits the row evenly among the titles.
                titleItems.mapIndexed { index, title ->
                    TabItem(
                        index = index,
                        isSelected = index == currentTabIndex,
                        modifier = Modifier
                            .height(38.dp)
                            .weight(1f),
                        onTabSelected = remember(onClick, index) { { _: Int -> onClick(index) } },
                        densityPixelOfStoreSortSection = densityPixelOfStoreSortSection,
                        title = title
                    )
                }
            }
        }
    }

    @Composable
    fun TabItem(
        index: Int,
        modifier: Modifier = Modifier,
        isSelected: Boolean,
        onTabSelected: (index: Int) -> Unit,
        densityPixelOfStoreSortSection: Dp,
        title: String,
    ) {
        // The text color fades between primary and tertiary with the same easing used for the
        // segment.
        val textColor by animateColorAsState(
            targetValue = if (isSelected) AppColors.textPrimary else AppColors.textTertiary,
            animationSpec = tween(easing = FastOutSlowInEasing),
        )
        // A selected segment gets a border and a surface fill. An unselected one uses the track's
        // gray, so it blends into the background.
        val tabModifier =
            if (isSelected) {
                modifier
                    .border(1.dp, AppColors.borderPrimary, RoundedCornerShape(8.dp))
                    .background(AppColors.surface, RoundedCornerShape(8.dp))
            } else {
                modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(0xFFF2F3F5))
            }
        // Remembered per callback and index, so Tab gets the same lambda across recompositions
        // while neither changes.
        val onClick = remember(onTabSelected, index) { { onTabSelected(index) } }

        Tab(
            selected = isSelected,
            onClick = onClick,
            modifier = tabModifier,
        ) {
            // Weight switches at once between bold and normal, while only the color animates.
            AppText(
                text = title,
                style = AppTypography.label.copy(
                    color = textColor,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                ),
            )
        }
    }
}
