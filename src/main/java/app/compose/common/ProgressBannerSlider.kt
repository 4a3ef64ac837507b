/*
 * Builds an auto-advancing banner carousel in Compose. ProgressBannerSlider stacks BannerPager
 * above an animated progress bar, and both read the same PagerState, so the bar follows the
 * visible page. With more than one banner, BannerPager offers a practically endless page range and
 * maps each page back into the list with a modulo. It advances one page after each delay and
 * restarts that timer whenever a fling ends. Each page is drawn by BannerSlide, whose click sends
 * a tracking event, while HorizontalItemPager is a separate generic wrapper over the foundation
 * pager that uses the same modulo mapping.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)

package app.compose.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import app.analytics.EventTracker
import app.event.BannerEvent
import app.model.response.BannerData
import px.BrandColors as AppColors
import app.ui.compose.StyledText
import typography.AppTypography
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

@Composable
fun BannerSlide(
    bannerType: BannerType,
    index: Int,
    horizontalPadding: Int,
    imageShape: Shape,
    banners: List<BannerData>,
    showTitle: Boolean,
    bannerTextStyle: TextStyle,
    onClickListener: (Int) -> Unit
) {
    // Padding is applied before the clip, so the shape rounds the image inside the padding. Main
    // banners set only their width and take their height from the column weight, while other types
    // are also held at 4:3.
    val imageModifier = (
        if (bannerType == BannerType.MAIN_BANNER) {
            Modifier
                .padding(PaddingValues(horizontal = horizontalPadding.dp))
                .fillMaxWidth()
        } else {
            Modifier
                .padding(PaddingValues(horizontal = horizontalPadding.dp))
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
        }
        ).clip(imageShape)

    Column {
        // getOrNull stops an out-of-range index from throwing: the image model becomes null and
        // the title below becomes empty. weight(1f) gives the image whatever height the column has
        // left after the title.
        AsyncImage(
            model = banners.getOrNull(index)?.imageUrl,
            contentDescription = "",
            modifier = imageModifier
                .weight(1f)
                .clickable { onClickListener(index) },
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color(0x05000000))
        )

        if (showTitle) {
            // The extra 8dp on the start side indents the title past the image edge, and the fixed
            // 20dp height keeps every title row the same size.
            StyledText(
                text = banners.getOrNull(index)?.title ?: "",
                modifier = Modifier
                    .padding(
                        PaddingValues(
                            start = (horizontalPadding + 8).dp,
                            top = 8.dp,
                            end = horizontalPadding.dp
                        )
                    )
                    .height(20.dp),
                style = bannerTextStyle
            )
        }
    }
}

@Composable
fun AnimatedProgressBar(
    modifier: Modifier = Modifier,
    progress: Float
) {
    // Each new target restarts a 500ms linear tween from the value currently shown, so a page
    // change slides the bar instead of jumping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing)
    )
    LinearProgressIndicator(
        progress = animatedProgress,
        modifier = modifier,
        color = AppColors.progress,
        trackColor = Color(0x33000000)
    )
}

/**
 * The pagerState passed in is shared by the pager and the progress bar, so both always describe
 * the same page.
 */
@Composable
fun ProgressBannerSlider(
    modifier: Modifier = Modifier,
    bannerType: BannerType,
    banners: ImmutableList<BannerData>,
    pagerState: PagerState = rememberPagerState(initialPageOf(banners.size)),
    autoSlideDelay: Long = 4000L,
    contentPadding: Int = 0,
    imagePadding: Int = 0,
    imageShape: Shape = RoundedCornerShape(0),
    progressWidth: Int = 0,
    showProgress: Boolean = true,
    showTitle: Boolean = true,
    bannerTextStyle: TextStyle = AppTypography.body.copy(
        color = AppColors.bannerText,
        fontWeight = FontWeight.Bold
    ),
    progressSpacing: Dp = 20.dp
) {
    Column {
        BannerPager(
            modifier = modifier,
            bannerType = bannerType,
            banners = banners,
            pagerState = pagerState,
            autoSlideDelay = autoSlideDelay,
            contentPadding = contentPadding,
            imagePadding = imagePadding,
            imageShape = imageShape,
            showTitle = showTitle,
            bannerTextStyle = bannerTextStyle
        )
        // A single banner neither auto-advances nor scrolls, so the bar is left out; this also
        // means the division below only runs with two or more banners.
        if (banners.size > 1 && showProgress) {
            Spacer(modifier = Modifier.height(progressSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // Maps the unbounded page number back to a banner slot and fills up to that slot,
                // e.g. 4 banners on page 6 gives (6 % 4 + 1) / 4 = 0.75.
                val progress =
                    ((pagerState.currentPage % banners.size) + 1f) / banners.size
                AnimatedProgressBar(
                    modifier = Modifier
                        .width(progressWidth.dp)
                        .height(4.dp),
                    progress = progress
                )
            }
        }
    }
}

@Composable
fun BannerPager(
    modifier: Modifier = Modifier,
    bannerType: BannerType,
    banners: ImmutableList<BannerData>,
    pagerState: PagerState = rememberPagerState(initialPageOf(banners.size)),
    autoSlideDelay: Long = 4000L,
    contentPadding: Int = 0,
    imagePadding: Int = 0,
    imageShape: Shape = RoundedCornerShape(0),
    showTitle: Boolean = true,
    bannerTextStyle: TextStyle = AppTypography.body.copy(
        color = AppColors.bannerText,
        fontWeight = FontWeight.Bold
    )
) {
    val isLoopable = banners.size > 1
    val eventTracker: EventTracker = koinInject()
    // The value only serves as the key of the auto-slide effect; changing it is what restarts the
    // timer.
    val flingCount = remember { mutableStateOf(0) }
    val currentPage = remember { derivedStateOf { pagerState.currentPage } }

    if (isLoopable) {
        // Restarts the auto-slide timer after every user fling.
        LaunchedEffect(flingCount.value) {
            // Runs until the effect leaves composition or flingCount changes, either of which
            // cancels the coroutine during the delay or mid-animation.
            while (true) {
                delay(autoSlideDelay)
                // Targets the page that is current when the delay ends, so a manual swipe during
                // the wait is continued from rather than undone.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }

    // The index arrives already reduced modulo the list size, so the direct list access stays in
    // range. Banners missing an id or a link produce no tracking event, and the click otherwise
    // does nothing.
    val onClick: (Int) -> Unit = { index ->
        val item = banners[index]
        val id = item.id
        val link = item.link
        if (id != null && link != null) {
            eventTracker.track(BannerEvent.Click(id, link, position = index))
        }
    }

    // Practically endless paging when there is more than one banner.
    val pageCount = if (isLoopable) Int.MAX_VALUE else banners.size

    Box(modifier = modifier) {
        // Page n shows banner n % size, e.g. with 3 banners page 7 shows banner 1. With an empty
        // list the count is 0, so the content lambda never runs.
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(object : NestedScrollConnection {
                    // Runs after a fling has settled. Bumping the counter makes the next automatic
                    // move come a full autoSlideDelay after the user's gesture, and returning zero
                    // consumes none of the leftover velocity.
                    override suspend fun onPostFling(
                        consumed: Velocity,
                        available: Velocity
                    ): Velocity {
                        flingCount.value = flingCount.value + 1
                        return Velocity.Zero
                    }
                }),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = contentPadding.dp),
            userScrollEnabled = isLoopable
        ) { page ->
            BannerSlide(
                bannerType = bannerType,
                index = page % banners.size,
                horizontalPadding = imagePadding,
                imageShape = imageShape,
                banners = banners,
                showTitle = showTitle,
                bannerTextStyle = bannerTextStyle,
                onClickListener = onClick
            )
        }
    }
}

@Composable
fun <T> HorizontalItemPager(
    modifier: Modifier = Modifier,
    items: List<T>,
    pagerState: androidx.compose.foundation.pager.PagerState,
    pageSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    itemComposable: @Composable (Int, T) -> Unit
) {
    // A single item cannot be swiped. The page count comes from the supplied pagerState, not from
    // items.
    val isScrollable = items.size > 1
    // items must not be empty while any page is composed, because page % items.size would then
    // divide by zero.
    androidx.compose.foundation.pager.HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSpacing = pageSpacing,
        userScrollEnabled = isScrollable
    ) { page ->
        val item = items[page % items.size]
        // Passes the raw page number rather than the reduced index, so a caller that needs the
        // list position must take it modulo items.size itself.
        itemComposable(page, item)
    }
}
