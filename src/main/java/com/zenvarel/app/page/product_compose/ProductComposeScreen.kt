/*
 * Lays out the product page as a TabRow over a HorizontalPager of the composables, with the bottom
 * button bar once the product is loaded. The option panel and share dialog are drawn on top while
 * their boolean states are true. Collector objects started in LaunchedEffect receive those two
 * states. The bar, panel and dialog callbacks are handler objects constructed with this screen.
 * Page changes in the pager are reported to a loader, and MoveTab effects from the view model
 * scroll the pager.
 */
package com.zenvarel.app.page.product_compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import analytics.AnalyticsSink
import app.event.UiEvent
import app.navigation.ActivityEventHandler
import app.product.detail.ProductBottomButton
import app.product3.OptionCombinationBuilder
import app.productoption.OptionPanelContent
import app.productoption.OptionSelectionEffect
import app.share.ShareDialog
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.ui.compose.StyledText
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.NestedScrollState
import core.base.TabItem
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import util.optionTypeCode

/**
 * The product page: its tabs (detail, reviews, Q&A, order info) in a pager under their titles, the
 * bottom bar with the like and buy buttons, the option sheet the buy button opens and the share
 * sheet. [composables] are the tab screens in page order.
 */
class ProductComposeScreen(
    private val trackerService: UserTracker,
    val viewModel: ProductComposeViewModel,
    private val composables: SnapshotStateList<TabItem>,
) : BaseComposeScreen() {

    /** The app-wide event handler the page's toasts and sign-in popups go through. */
    val configRepository: ActivityEventHandler by inject()

    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = trackerService

    @Composable
    override fun Content() {
        // The scope is tied to this composition, so the tab-click scrolls it launches are
        // cancelled when Content leaves.
        val scope = rememberCoroutineScope()
        val state = viewModel.uiState
        // The page count is read from composables through a lambda, so it follows the snapshot
        // list's size.
        val pagerState = rememberPagerState { composables.size }
        val headerState = remember { NestedScrollState(scope, 0f, 0f) }
        // Remembered once, so the flag keeps its value across recompositions. The option panel
        // below shows only while it is true and the product is loaded.
        @Suppress("UNCHECKED_CAST")
        val isOptionVisible = remember { DefaultFalseProvider() as MutableState<Boolean> }
        // Same for the share dialog's flag, which is read at the end of Content.
        @Suppress("UNCHECKED_CAST")
        val isShareVisible = remember { DefaultFalseFlowProvider() as MutableState<Boolean> }
        // Called with each tab index to get the title under that tab.
        val tabTitle = remember { TabTitleFunction(this) }
        // Receives each current page index from the snapshotFlow below.
        val onTabSelected = remember { ProductSummaryLoader(headerState, this, state) }

        // Keyed on viewModel, so each collector starts once and restarts only if a different view
        // model is passed.
        LaunchedEffect(viewModel) { BookmarkStateCollector(this@ProductComposeScreen, isOptionVisible).collect() }
        LaunchedEffect(viewModel) { ReviewStateCollector(this@ProductComposeScreen, isShareVisible).collect() }
        LaunchedEffect(viewModel) {
            // Only MoveTab is handled. animateScrollToPage suspends the collector, so the next
            // effect is not handled until the scroll ends.
            viewModel.uiEffect.collect { effect ->
                if (effect is ProductComposeEffect.MoveTab) pagerState.animateScrollToPage(effect.index)
            }
        }
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the starting page and then each new value of currentPage,
            // skipping repeats, so the loader hears page 0 on first composition and then each page
            // change.
            snapshotFlow { pagerState.currentPage }.collect { onTabSelected(it) }
        }

        // Read once per composition and shared by the bar, the panel and the dialog. The bar and
        // panel stay absent while this is null.
        val product = state.productData.value
        Column(modifier = Modifier.fillMaxSize()) {
            // selectedTabIndex follows currentPage, so the indicator moves with swipes as well as
            // with clicks.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                composables.indices.forEach { index ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { StyledText(text = tabTitle(index)) },
                    )
                }
            }
            // Every tab is built with the page (not only when shown): each loads its own data (the review and Q&A
            // counts of the tab titles) and hears of the product the detail tab loads (SendProductDataToChild).
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f), beyondViewportPageCount = composables.size) { page ->
                (composables[page] as? BaseComposeScreen)?.Screen()
            }
            if (product != null) {
                ProductBottomButton(
                    productData = product,
                    trackerType = PageInfo.ProductDetail,
                    bookmarkClickListener = BookmarkClickHandler(this@ProductComposeScreen),
                    showOptionDialogListener = CartHandler(this@ProductComposeScreen),
                )
            }
        }

        // The list state, cached rows, expanded flag and pending selection are remembered inside
        // this branch. Closing the panel forgets them, and reopening it starts from fresh values.
        if (isOptionVisible.value && product != null) {
            val listState = rememberLazyListState()
            val lazyItems = remember { mutableStateMapOf<Int, OptionCombinationBuilder>() }
            val expandedState = remember { mutableStateOf(false) }
            // Starts as index 0 with false.
            val pendingSelection = remember { mutableStateOf(Pair(0, false)) }
            val essentialModels = state.essentialOptionModelList.values()
            // Because it sits inside the branch, this effect starts again each time the panel
            // opens, using the states just created.
            LaunchedEffect(viewModel) {
                OptionSelectionEffect(viewModel.uiEffect, pendingSelection, lazyItems, essentialModels, expandedState, listState)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // A null optionType is passed as "N" to optionTypeCode. quantities takes the map's
                // current contents on each composition.
                OptionPanelContent(
                    product = product,
                    availableOptions = state.selectedEssentialOptionList.values(),
                    unavailableOptions = state.selectedSelectionOptionList.values(),
                    options = essentialModels,
                    selectedOptions = state.selectionOptionModelList.values(),
                    listState = listState,
                    quantities = state.selectedOptionQtyMap.currentMap,
                    lazyItems = lazyItems,
                    expandedState = expandedState,
                    pendingSelection = pendingSelection,
                    onQuantityChange = TabChangeHandler(this@ProductComposeScreen),
                    onOptionSelected = OptionSubmitHandler(this@ProductComposeScreen),
                    onOptionRemoved = OptionDetailHandler(this@ProductComposeScreen),
                    onOptionToggled = OptionClickHandler(this@ProductComposeScreen),
                    onOptionClicked = OptionChangeHandler(this@ProductComposeScreen),
                    onMessage = MessageToastHandler(this@ProductComposeScreen),
                    onDismiss = DismissHandler(this@ProductComposeScreen),
                    onBuyClick = LoginRequiredAction(this@ProductComposeScreen),
                    onCartClick = ShareHandler(this@ProductComposeScreen),
                    selectionMode = optionTypeCode(product.optionType ?: "N"),
                    isSoldOut = state.isContainEssentialOptionEntity.value,
                )
            }
        }

        // Unlike the option panel, the dialog does not wait for the product, so product is null
        // here until the product loads.
        if (isShareVisible.value) {
            ShareDialog(
                shareType = UiEvent.ShareType.Product,
                product = product,
                copyUrlListener = CopyUrlAction(this@ProductComposeScreen),
                onDismissRequest = CloseShareDialogAction(this@ProductComposeScreen),
            )
        }
    }
}
