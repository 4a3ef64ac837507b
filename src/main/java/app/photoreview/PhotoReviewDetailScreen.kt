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
import color.DividerColor
import color.TextPrimary
import color.TextSecondary
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.zenvarel.R
import component.AppBarIconButton
import app.compose.common.AppTopBar
import component.ProgressBar
import imageviewer.launchImageViewer
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.response.PhotoReviewBean
import app.compose.noRippleClickable
import navigation.Navigator
import org.koin.core.component.get
import route.Route
import app.ui.compose.StyledText as AppText
import app.tracking.UserTracker
import typography.appTypography
import util.formatDate

@OptIn(ExperimentalPagerApi::class)
class PhotoReviewDetailScreen(
    private val tracker: UserTracker,
    private val viewModel: PhotoReviewDetailViewModel,
    private val listener: PhotoReviewDetailDialog.Listener,
) : BaseComposeScreen() {

    /**
     * This collects one-shot navigation effects from the view model for the life of the
     * composition. Prev and next both scroll to the page the view model computed.
     */
    @Composable
    fun Effect(pagerState: PagerState) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()

        // Scrolls run in a separate scope because animateScrollToPage suspends. Running them
        // inline would hold up the next effect until the animation ends.
        LaunchedEffect(viewModel.effect()) {
            viewModel.effect().onEach { effect ->
                when (effect) {
                    is PhotoReviewDetailEffect.Navigation.ScrollToPrev ->
                        scope.launch { pagerState.animateScrollToPage(effect.page) }
                    is PhotoReviewDetailEffect.Navigation.ScrollToNext ->
                        scope.launch { pagerState.animateScrollToPage(effect.page) }
                    is PhotoReviewDetailEffect.Navigation.OpenImageViewer ->
                        launchImageViewer(
                            context,
                            effect.position,
                            effect.isCloth,
                            tracker,
                            effect.reviewId,
                            effect.productId,
                            effect.origin,
                            listOf(effect.image),
                            onClose = { viewModel.sendEvent(PhotoReviewDetailContract.Event.OnClose(2)) },
                        )
                    else -> Unit
                }
            }.collect()
        }
    }

    /**
     * This draws either one review with an image pager (isSingleReview) or a pager across reviews,
     * then the current review's header, info, text and report row.
     */
    @Composable
    fun PhotoReviewScreen(
        userKeyId: String,
        reviews: List<PhotoReviewBean>,
        currentIndex: Int,
        totalCount: Int,
        isCloth: Boolean,
    ) {
        val state = viewModel.state()
        val scrollState = rememberScrollState()
        // currentIndex only sets the initial page. Later changes to it do not move the pager, so
        // scrolling goes through the Effect handler.
        val pagerState = rememberPagerState(currentIndex)
        val isSingleReview = value(viewModel.state().isSingleReview)
        // isNoImage is true for a null or empty image list. It hides the single-review image block
        // and removes the header's top padding.
        val currentImages = reviews.getOrNull(value(viewModel.state().currentIndex))?.review?.images
        val isNoImage = currentImages.isNullOrEmpty()

        Effect(pagerState)
        // In single-review mode the pager pages through one review's images, so page changes must
        // not be written into the review index or trigger loading.
        if (!isSingleReview) {
            LaunchedEffect(pagerState) {
                // snapshotFlow emits only when currentPage changes, so this block runs once per
                // settled page change and not on every recomposition.
                snapshotFlow { pagerState.currentPage }.collectLatest {
                    val page = pagerState.currentPage
                    // Writing the page into currentIndex drives the header, the review body below
                    // and the top-bar PageCounter.
                    viewModel.sendState(viewModel.state().currentIndex) { page }
                    // Load the next page when fewer than five reviews remain ahead
                    if (page + 1 > viewModel.value(viewModel.state().reviews).size - 5 &&
                        viewModel.loadMoreJob == null && viewModel.hasNext
                    ) {
                        // The cursor is read into a local once, so the null check and the launch
                        // use the same value.
                        val cursor = viewModel.nextCursor
                        if (cursor != null) {
                            // The job runs in viewModelScope, so collectLatest restarting this
                            // block or the effect leaving composition does not cancel a load in
                            // progress. A non-null loadMoreJob stops a second load from starting.
                            viewModel.loadMoreJob = viewModel.viewModelScope.launch { viewModel.loadMore(cursor) }
                        }
                    }
                    listener.onPageChanged(pagerState.currentPage)

                    // currentIndex is the value captured when this effect started, because the
                    // effect is keyed only on pagerState.
                    val review = reviews.getOrNull(currentIndex)?.review
                    // This is a null check on review; review!! below relies on it.
                    if (!arrayOf(review).contains(null)) {
                        val isLiked = review!!.isLiked
                        val likeCount = review.likeCount
                        // When the review is already liked, the count is likeCount as is.
                        // Otherwise it is likeCount + 1, so 10 unliked gives 11.
                        val count = if (isLiked) likeCount else likeCount + 1
                        viewModel.sendState(viewModel.state().isLiked) { isLiked }
                        viewModel.sendState(viewModel.state().likeCount) { count }
                    }
                }
            }
        }

        // The interop connection lets this vertical scroll take part in nested scrolling with a
        // View-based parent that hosts the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(scrollState)
        ) {
            if (isSingleReview) {
                val currentReview = reviews.getOrNull(value(state.currentIndex))
                if (!isNoImage) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        val images = currentReview?.review?.images
                        val size = images?.size ?: 0
                        Box {
                            HorizontalPager(count = size, state = pagerState) { page ->
                                val url = images?.getOrNull(page)?.url
                                AsyncImage(
                                    model = url,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                        .noRippleClickable {
                                            viewModel.sendEvent(
                                                PhotoReviewDetailContract.Event.OnImageClick(url, currentReview, page)
                                            )
                                        },
                                    contentScale = ContentScale.Crop,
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
                        // A single image gets no indicator.
                        if (size > 1) {
                            val currentPage by remember { derivedStateOf { pagerState.currentPage } }
                            // The modulo keeps progress in range. With 4 images on page 1,
                            // progress is (1 + 1) / 4 = 0.5.
                            val progress = ((currentPage % size) + 1).toFloat() / size
                            // Image page indicator
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                ProgressBar(
                                    Modifier
                                        .width(160.dp)
                                        .height(2.dp),
                                    progress,
                                )
                            }
                        }
                    }
                }
            } else {
                Box {
                    // The page count is totalCount, which can exceed the loaded reviews. Pages
                    // past the end get a null review and an empty url until more reviews arrive.
                    HorizontalPager(count = totalCount, state = pagerState) { page ->
                        val pageReview = reviews.getOrNull(page)
                        val images = pageReview?.review?.images
                        // A null images list gives index 0, and an empty list gives -1. Both make
                        // getOrNull return null, so url falls back to "". Otherwise the pager
                        // shows each review's last image.
                        val lastIndex = if (images != null) images.size - 1 else 0
                        val url = images?.getOrNull(lastIndex)?.url ?: ""
                        AsyncImage(
                            model = url,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .noRippleClickable {
                                    viewModel.sendEvent(
                                        PhotoReviewDetailContract.Event.OnImageClick(url, pageReview, lastIndex)
                                    )
                                },
                            contentScale = ContentScale.Crop,
                        )
                    }
                    // The left arrow is hidden on the first page and the right arrow on the last,
                    // so the pager never shows an arrow that points past its ends.
                    if (pagerState.currentPage != 0) {
                        Image(
                            painter = painterResource(R.drawable.ic_review_arrow_left),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 16.dp)
                                .clickable {
                                    viewModel.sendEvent(PhotoReviewDetailContract.Event.OnPrevClick(pagerState.currentPage))
                                },
                        )
                    }
                    if (pagerState.currentPage != totalCount - 1) {
                        Image(
                            painter = painterResource(R.drawable.ic_review_arrow_right),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp)
                                .clickable {
                                    viewModel.sendEvent(PhotoReviewDetailContract.Event.OnNextClick(pagerState.currentPage))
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

            // In multi-review mode this follows the pager, because page changes are written into
            // the state that supplies currentIndex.
            val review = reviews.getOrNull(currentIndex)?.review
            if (!arrayOf(review).contains(null)) {
                val user = review!!.user
                val isMine = userKeyId == user?.userKeyId
                ReviewerHeader(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = if (isSingleReview && isNoImage) 0.dp else 24.dp,
                            end = 16.dp,
                            bottom = 12.dp,
                        ),
                    user?.nickname ?: "",
                    formatDate(review.createdAt),
                )
                ReviewInfo(review, isCloth, PhotoReviewDetailViewModel.userDescription(user))
                AppText(
                    text = review.content ?: "",
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                    style = appTypography.body.copy(color = TextPrimary),
                )
                Divider(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    color = DividerColor,
                    thickness = 1.dp,
                )
                // The report row is hidden on the viewer's own review. With a null user the ids
                // never match, so the row is shown.
                if (!isMine) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 16.dp)
                            .noRippleClickable {
                                // A guest is first dismissed from this screen and then sent to
                                // login. Signed-in users go straight to the report flow with this
                                // review.
                                if (viewModel.isGuest) {
                                    listener.onRequireLogin()
                                    listener.onDismiss()
                                    get<Navigator>().navigate(Route.Auth.Login())
                                } else {
                                    listener.onReport(review)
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

    override fun getViewModel(): BaseMviViewModel {
        return viewModel
    }

    override fun getTracker(): Tracker {
        return tracker
    }

    @Composable
    override fun Content() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Every argument is read from view-model state, so any state change recomposes the
            // screen with fresh values.
            PhotoReviewScreen(
                value(viewModel.state().userKeyId),
                value(viewModel.state().reviews).toImmutableList(),
                value(viewModel.state().currentIndex),
                value(viewModel.state().totalCount),
                value(viewModel.state().isCloth),
            )
        }
    }

    @Composable
    override fun TopBar() {
        // A single review gets a back arrow. Multi-review mode gets a page counter and a close
        // button.
        if (value(viewModel.state().isSingleReview)) {
            AppTopBar({
                AppBarIconButton(R.drawable.ic_appbar_arrowleft_l_black) { listener.onClose() }
            })
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(Color.White)
            ) {
                PageCounter(
                    value(viewModel.state().currentIndex),
                    value(viewModel.state().totalCount),
                    Modifier.align(Alignment.Center),
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_l_black_24),
                    contentDescription = "닫기 버튼",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp)
                        .noRippleClickable { listener.onClose() },
                )
            }
        }
    }

    @Composable
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun ComposeScreen() {
        Box {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { TopBar() },
            ) {
                Content()
            }
            // The guide is drawn after the Scaffold in the same Box, so it overlays the whole
            // screen. It appears only in multi-review mode.
            val showGuide = value(viewModel.state().showGuide) &&
                !value(viewModel.state().isSingleReview)
            if (showGuide) {
                ReviewGuideOverlay {
                    viewModel.sendEvent(PhotoReviewDetailContract.Event.OnClose(1))
                }
            }
        }
    }
}
