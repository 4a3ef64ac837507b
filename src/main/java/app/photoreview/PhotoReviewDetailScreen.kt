/*
 * Renders a detail view of photo reviews, either one review with a pager over its images or a
 * pager across many reviews, followed by the focused review's header, details, text and a report
 * row. All screen state lives in viewModel.viewState and is read through value(...) or
 * viewModel.value(...). Writes go back through viewModel.sendState(...) and user actions through
 * viewModel.sendEvent(...). Effect collects the view model's ZoomPageEvent stream and moves the
 * shared PagerState or opens the image viewer. In multi-review mode, a page listener writes the
 * settled page back as currentIndex, which is what the header, details and top-bar indicator read
 * on the next composition.
 */
package app.photoreview

import analytics.AnalyticsSink as Tracker
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import coil.compose.AsyncImage
import px.BrandColors.DividerColor
import px.BrandColors.TextPrimary
import px.BrandColors.TextSecondary
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zenvarel.R
import app.compose.common.AppTopBar
import androidx.compose.material3.LinearProgressIndicator
import app.common.ui.ImageViewerLauncher
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.response.PhotoReviewBean
import app.compose.noRippleClickable
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import org.koin.core.component.get
import app.ui.compose.StyledText as AppText
import app.tracking.UserTracker
import typography.appTypography
import app.util.formatDate

/**
 * Screen bound to one view model, one tracker and an optional listener; every listener call is
 * null-safe, so a null listener just makes back, close, report and login actions do nothing on the
 * listener side.
 */
@OptIn(ExperimentalPagerApi::class)
class PhotoReviewDetailScreen(
    private val tracker: UserTracker,
    val viewModel: PhotoReviewDetailViewModel,
    val listener: PhotoReviewDialog.PhotoReviewListener?,
) : BaseComposeScreen() {

    /**
     * Collects navigation effects for the lifetime of the composition and applies them to the
     * given pagerState, which is the same state that drives whichever pager PhotoReviewScreen is
     * showing.
     */
    @Composable
    fun Effect(pagerState: PagerState) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        // Keyed on viewModel, so collection restarts only if a different view model instance is
        // supplied.
        LaunchedEffect(viewModel) {
            // Each scroll runs in its own coroutine from the remembered scope, so collection keeps
            // going while a page animation is still running; both previous and next simply animate
            // to the index the effect carries.
            viewModel.effect<ZoomPageEvent>().onEach { effect ->
                when (effect) {
                    is ZoomPageEvent.NavigationEvent.GoToPreviousReview ->
                        scope.launch { pagerState.animateScrollToPage(effect.currentIndex) }
                    is ZoomPageEvent.NavigationEvent.GoToNextReview ->
                        scope.launch { pagerState.animateScrollToPage(effect.currentIndex) }
                    is ZoomPageEvent.NavigationEvent.GoToImageZoomPage ->
                        ImageViewerLauncher.showImageViewer(
                            context,
                            effect.startPosition,
                            effect.isVisibleZoomCoachMark,
                            tracker,
                            effect.productName,
                            effect.storeType,
                            effect.beforePageName,
                            reviews = effect.selectedReviews.review,
                            onClose = { viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.CoachMarkCloseButton(CoachMarkScreenType2)) },
                        )
                }
            }.collect()
        }
    }

    /**
     * Draws the scrollable body; currentIndex picks the review whose header and text are shown,
     * while the top image area picks its review from viewState.currentIndex.
     */
    @Composable
    fun PhotoReviewScreen(
        userKeyId: String,
        reviews: List<PhotoReviewBean>,
        currentIndex: Int,
        totalCount: Int,
        isCloth: Boolean,
    ) {
        val state = viewModel.viewState
        val scrollState = rememberScrollState()
        // The initial page is taken only on first composition; later changes to currentIndex do
        // not move the pager except through Effect or a swipe.
        val pagerState = rememberPagerState(currentIndex)
        // In single-review mode the top area pages over one review's images; otherwise it pages
        // over reviews.
        val isSingleReview = value(viewModel.viewState.isSingleReview)
        val currentImages = reviews.getOrNull(value(viewModel.viewState.currentIndex))?.review?.images
        // True both when the focused review has a null image list and when the list is empty.
        val isNoImage = currentImages.isNullOrEmpty()

        Effect(pagerState)
        // The page listener is installed only in multi-review mode, because in single mode the
        // pager's page is an image index, not a review index.
        if (!isSingleReview) {
            LaunchedEffect(pagerState) {
                // collectLatest cancels the work for a page if the user settles on another page
                // first.
                snapshotFlow { pagerState.currentPage }.collectLatest {
                    val page = pagerState.currentPage
                    // Writing the page back as currentIndex is what makes the body and top-bar
                    // indicator follow swipes.
                    viewModel.sendState(viewModel.viewState.currentIndex) { page }
                    // Load the next page when fewer than five reviews remain ahead
                    if (page + 1 > viewModel.value(viewModel.viewState.photoReviews).size - 5 &&
                        viewModel.selectedReview == null && viewModel.hasMore
                    ) {
                        // With 20 reviews loaded, page 15 gives 16 > 15 and triggers a request
                        // while page 14 does not; a non-null selectedReview job blocks a second
                        // request, and a null cursor skips it.
                        val cursor = viewModel.selectedPhotoId
                        if (cursor != null) {
                            viewModel.selectedReview = viewModel.viewModelScope.launch { RequestPhotoReviewsJob(viewModel, cursor).run() }
                        }
                    }
                    listener?.onPhotoSelected(pagerState.currentPage)

                    // The review is looked up by the settled page in the current review list, so
                    // the like state follows the focused review.
                    val review = viewModel.value(viewModel.viewState.photoReviews).getOrNull(page)?.review
                    // Acts as a null check on review, which makes the !! below non-null.
                    if (!arrayOf(review).contains(null)) {
                        val isLiked = review!!.isLiked
                        val likeCount = review.like_count
                        // A liked review with like_count 7 gives 7; an unliked one with 7 gives 8.
                        val count = if (isLiked) likeCount else likeCount + 1
                        viewModel.sendState(viewModel.viewState.focusReviewLiked) { isLiked }
                        viewModel.sendState(viewModel.viewState.focusReviewLikeCount) { count }
                    }
                }
            }
        }

        // The nested-scroll interop connection lets this vertically scrolling column cooperate
        // with an enclosing View-based scrolling parent.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(scrollState)
        ) {
            if (isSingleReview) {
                val currentReview = reviews.getOrNull(value(state.currentIndex))
                // Without images nothing is drawn above the header, which is why the header's top
                // padding drops to 0 in that case.
                if (!isNoImage) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        val images = currentReview?.review?.images
                        val size = images?.size ?: 0
                        Box {
                            // Pages over the focused review's images; a null image list gives a
                            // count of 0.
                            HorizontalPager(count = size, state = pagerState) { page ->
                                val url = images?.getOrNull(page)?.image_url
                                AsyncImage(
                                    model = url,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                        .noRippleClickable(onClick = ReportClickAction(viewModel.selectedPhotoId, currentReview, this@PhotoReviewDetailScreen, page)),
                                    contentScale = ContentScale.Crop,
                                )
                            }
                            // Decorative expand icon drawn over the bottom-right corner; it has no
                            // click handler of its own, so taps reach the image below.
                            Image(
                                painter = painterResource(R.drawable.ic_expand_l_gray50_32),
                                contentDescription = "expand Button",
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(16.dp),
                            )
                        }
                        // The progress bar is shown only when there is more than one image to page
                        // through.
                        if (size > 1) {
                            // derivedStateOf limits recomposition of this block to actual page
                            // changes.
                            val currentPage by remember { derivedStateOf { pagerState.currentPage } }
                            // With 4 images, page 1 gives 2/4 = 0.5 and page 3 gives 1.0; the
                            // modulo keeps the ratio at most 1 even if the pager's page was
                            // started from a review index at or beyond the image count.
                            val progress = ((currentPage % size) + 1).toFloat() / size
                            // Image page indicator
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                LinearProgressIndicator(
                                    progress = { progress },
                                    modifier = Modifier
                                        .width(160.dp)
                                        .height(2.dp),
                                )
                            }
                        }
                    }
                }
            } else {
                Box {
                    // The pager is sized by totalCount, which can exceed the loaded reviews, so
                    // unloaded pages get a null review and an empty URL.
                    HorizontalPager(count = totalCount, state = pagerState) { page ->
                        val pageReview = reviews.getOrNull(page)
                        val images = pageReview?.review?.images
                        // Shows each review's last image: 3 images give index 2, an empty list
                        // gives -1 and a null list gives 0, and either of those last two yields no
                        // image and an empty URL.
                        val lastIndex = if (images != null) images.size - 1 else 0
                        val url = images?.getOrNull(lastIndex)?.image_url ?: ""
                        AsyncImage(
                            model = url,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .noRippleClickable(onClick = ReviewClickAction(viewModel.selectedPhotoId.orEmpty(), pageReview, this@PhotoReviewDetailScreen, lastIndex)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // The left arrow is hidden on the first page.
                    if (pagerState.currentPage != 0) {
                        Image(
                            painter = painterResource(R.drawable.ic_review_arrow_left),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 16.dp)
                                .clickable {
                                    // The event carries the page shown at the moment of the click.
                                    viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.PreviousReviewIcon(pagerState.currentPage))
                                },
                        )
                    }
                    // The right arrow is hidden on the last page, judged against totalCount rather
                    // than the number of loaded reviews.
                    if (pagerState.currentPage != totalCount - 1) {
                        Image(
                            painter = painterResource(R.drawable.ic_review_arrow_right),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp)
                                .clickable {
                                    viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.NextReviewIcon(pagerState.currentPage))
                                },
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_expand_l_gray50_32),
                        contentDescription = "expand Button",
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(16.dp),
                    )
                }
            }

            // Nothing below is drawn while currentIndex is outside the loaded reviews or the entry
            // has no review.
            val review = reviews.getOrNull(currentIndex)?.review
            if (!arrayOf(review).contains(null)) {
                val user = review!!.user
                // A review with no user never counts as the viewer's own, since userKeyId is
                // non-null and user?.id is null.
                val isMine = userKeyId == user?.id
                showReviewHeader(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = if (isSingleReview && isNoImage) 0.dp else 24.dp,
                            end = 16.dp,
                            bottom = 12.dp,
                        ),
                    user?.name ?: "",
                    review.createdTime.formatDate(),
                )
                // Size information is derived from the review's user by the view model's
                // formatSizeInfo helper.
                showReviewDetails(review, isCloth, PhotoReviewDetailViewModel.formatSizeInfo(user))
                AppText(
                    text = review.text ?: "",
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                    style = appTypography.body.copy(color = TextPrimary),
                )
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    color = DividerColor,
                    thickness = 1.dp,
                )
                // The report row is offered only on reviews written by someone else.
                if (!isMine) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 16.dp)
                            .noRippleClickable {
                                // Guests are sent to sign-in instead: the listener is told login
                                // is required and dismissed, and then a global sign-in popup event
                                // is raised; signed-in users pass the review to onReportReview.
                                if (viewModel.isGuest) {
                                    listener?.onLoginRequired()
                                    listener?.onDismiss()
                                    get<ActivityEventHandler>().sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent())
                                } else {
                                    listener?.onReportReview(review)
                                }
                            },
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_like_line_l_gray300_14),
                            contentDescription = "report",
                        )
                        AppText(
                            text = "신고하기",
                            modifier = Modifier.padding(start = 4.dp),
                            style = appTypography.caption.copy(color = TextSecondary, fontWeight = FontWeight.Medium),
                        )
                    }
                }
            }
        }
    }

    /**
     * Hands the base screen this screen's view model.
     */
    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    /**
     * Hands the base screen this screen's tracker.
     */
    override fun getTracker(): Tracker {
        return tracker
    }

    /**
     * Reads each state field once per composition and passes it down; the review list is converted
     * with toImmutableList before being passed.
     */
    @Composable
    override fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            PhotoReviewScreen(
                value(viewModel.viewState.userKeyId),
                value(viewModel.viewState.photoReviews).toImmutableList(),
                value(viewModel.viewState.currentIndex),
                value(viewModel.viewState.totalPhotoCount),
                value(viewModel.viewState.isCloth),
            )
        }
    }

    @Composable
    override fun TopBar() {
        // Single-review mode shows only a back arrow; both that arrow and the multi-review close
        // icon call onConfirm.
        if (value(viewModel.viewState.isSingleReview)) {
            AppTopBar({
                Image(painterResource(R.drawable.ic_appbar_arrowleft_l_black), "", Modifier.noRippleClickable { listener?.onConfirm() })
            })
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(Color.White)
            ) {
                // The centered indicator reads the same currentIndex that the page listener
                // writes, so it follows swipes.
                showPageIndicator(
                    value(viewModel.viewState.currentIndex),
                    value(viewModel.viewState.totalPhotoCount),
                    Modifier.align(Alignment.Center),
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_l_black_24),
                    contentDescription = "닫기 버튼",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .noRippleClickable { listener?.onConfirm() },
                )
            }
        }
    }

    /**
     * The Box lets the coach-mark close bar draw on top of the whole scaffold, top bar included;
     * the content lambda ignores Scaffold's padding argument, and that lint check is suppressed.
     */
    @Composable
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun ScaffoldScreen() {
        Box {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { TopBar() },
            ) {
                Content()
            }
            // The review coach mark is shown only in multi-review mode and only while its
            // visibility flag is set.
            val showGuide = value(viewModel.viewState.isVisibleReviewCoachMark) &&
                !value(viewModel.viewState.isSingleReview)
            if (showGuide) {
                showCloseBar {
                    // Sends CoachMarkScreenType1 here, whereas closing the image viewer in Effect
                    // sends CoachMarkScreenType2.
                    viewModel.sendEvent(ReviewUiEvent.ReviewClickEvent.CoachMarkCloseButton(CoachMarkScreenType1))
                }
            }
        }
    }
}
