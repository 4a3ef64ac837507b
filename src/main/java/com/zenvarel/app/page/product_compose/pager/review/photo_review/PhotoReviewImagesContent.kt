/*
 * Shows a product's photo reviews as a vertical grid of three photos per row, drawn in a full-size
 * white list that has an empty-state holder. Content reads the reviews, the focus index and
 * isDismiss from the view model's state, splits the reviews into rows and passes each row index,
 * together with this screen, to PhotoReviewRowContent. ObserveEffects collects the view model's
 * effects and forwards GoToPhotoReviewDetail to the listener. When the focus index changes, the
 * list scrolls so that the focused row stays in view. SyncListTopState copies whether the list
 * sits at its top into a caller's state and into viewModel.visible.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import androidx.compose.foundation.lazy.rememberLazyListState
import analytics.AnalyticsSink
import app.epoxy.SystemItem
import app.model.response.PhotoReviewBean
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import logging.Logger
import app.page.MainViewModel
import app.model.NoItemHolder
import core.base.BaseComposeScreen
import app.tracking.UserTracker

class PhotoReviewImagesContent(
    private val trackerService: UserTracker,
    val viewModel: PhotoReviewViewModel,
    activityViewModel: MainViewModel,
    private val listener: ProductPhotoReviewImagesFragment.PhotoReviewListener,
    val storeType: String?,
    val productName: String?
) : BaseComposeScreen() {

    /**
     * Hands the base screen the view model and tracker that it works with.
     */
    override fun getViewModel(): BaseMviViewModel = viewModel
    override fun getTracker(): AnalyticsSink = trackerService

    /** A tap on the photo at [offset] of row [groupIndex]: opens its review and logs the tap. */
    fun onPhotoReviewClick(groupIndex: Int, offset: Int, photoReviews: List<PhotoReviewBean>, photoReview: PhotoReviewBean) {
        // Builds a PhotoReviewTrackingAction for this tap and invokes it at once.
        PhotoReviewTrackingAction(this, groupIndex, offset, photoReviews, photoReview)()
    }

    @Composable
    fun ObserveEffects() {
        // Keyed on viewModel, so collection starts once and restarts only if a different view
        // model is passed.
        LaunchedEffect(viewModel) {
            viewModel.effect<ProductPhotoReviewImagesEvent>()
                .onEach {
                    // Only GoToPhotoReviewDetail is acted on; any other event is consumed and
                    // dropped.
                    when (it) {
                        is ProductPhotoReviewImagesEvent.ProductPhotoReviewImagesEventGroup.GoToPhotoReviewDetail -> {
                            listener.onPhotoReviewClick(
                                it.totalPhotoCount,
                                it.index,
                                it.productId,
                                it.photoReviews,
                                it.isCloth
                            )
                        }

                        else -> {

                        }
                    }
                }
                .collect()
        }
    }

    @Composable
    override fun Content() {
        ObserveEffects()
        val rowSize = 3
        val scrollState = rememberLazyListState()
        // Passed to every row as isTabVisible.
        val isTabVisible = value(viewModel.viewState.isDismiss)
        val selectedIndex = value(viewModel.viewState.focusIndex)
        val photoReviews =
            value(viewModel.viewState.productPhotoReviews).toImmutableList()
        // Each chunk is one list item; for example, 7 reviews become rows of 3, 3 and 1.
        val rowReviewImages = photoReviews.chunked(rowSize)
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        // A row's height is taken as one photo's width. For example, on a 360 by 800 dp screen,
        // calcWidth is 120, rowSpaceLag is about 6.67 and show is about 3.33.
        val calcWidth = screenWidth.toFloat() / rowSize
        val rowSpaceLag = screenHeight / calcWidth
        val show = rowSpaceLag / 2
        // Number of rows that fit in half the screen, minus one
        val rowSpace = (show - 1).toInt()

        // Scrolls so that the row of the selected image stays in view
        LaunchedEffect(key1 = selectedIndex) {
            Logger.d("scroll >> 1 >> ${scrollState.firstVisibleItemIndex}")
            Logger.d("scroll >> 2 >> ${scrollState.firstVisibleItemScrollOffset}")
            Logger.d("scroll >> 3 >> $rowSpace")
            // Integer division maps an image to its row: selectedIndex 13 gives row 4.
            val row = selectedIndex / rowSize
            // Row 4 gives 3 > 2, so the list scrolls to item 2. selectedIndex 7 gives row 2, which
            // gives 1, so there is no scroll and near rows stay put.
            if (row.minus(1) > rowSpace) {
                scrollState.scrollToItem(row - rowSpace, 0)
            }
        }
        val coroutineScope = rememberCoroutineScope()
        CoreLazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            noItemData = NoItemHolder("등록된 리뷰가 없습니다.", 16, 0, "", 0, 0),
            state = scrollState
        ) {
            // The whole row list is passed to each item, and index selects which row the item
            // draws.
            items(count = rowReviewImages.size, contentType = { "review" }) { index ->
                PhotoReviewRowContent(
                    rowReviewImages,
                    this@PhotoReviewImagesContent,
                    isTabVisible,
                    selectedIndex,
                    coroutineScope,
                    photoReviews
                )(this, index)
            }
        }
    }

    @Composable
    override fun EmptyContent() {
        SystemItem(NoItemHolder())
    }

    @Composable
    override fun PlaceholderContent() {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            color = Color.White
        )
    }

    @Composable
    fun SyncListTopState(listState: LazyListState, isListTopState: MutableState<Boolean>) {
        // Runs after every recomposition. A list counts as at its top when the first item is
        // showing and is scrolled less than 10 px.
        SideEffect {
            isListTopState.value =
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset < 10
        }

        LaunchedEffect(listState) {
            // Re-emits on each change of the scroll offset. Offsets seen while no items are laid
            // out are skipped, so an empty layout cannot flip the flag.
            snapshotFlow { listState.firstVisibleItemScrollOffset}
                .filter { listState.layoutInfo.visibleItemsInfo.isNotEmpty() }
                .collectLatest {
                    val isTopState = it < 10 && listState.firstVisibleItemIndex == 0
                    isListTopState.value = isTopState
                    // Only this flow path updates viewModel.visible; the SideEffect above sets
                    // only isListTopState.
                    viewModel.visible.value = isTopState
                }
        }
    }
}
