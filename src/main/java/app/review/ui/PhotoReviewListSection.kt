/*
 * Shows a "photo review" section: a title, then one row of square, rounded, tappable review
 * thumbnails loaded with Coil, then a thick divider. The caller passes the reviews to show and the
 * total count. Each thumbnail reports its index and the whole list through one callback. When the
 * total reaches five, the fourth thumbnail gets a dark "plus" overlay that calls a separate
 * callback instead.
 */
package app.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.model.response.PhotoReviewBean
import ui.typography.TypographyHelper
import px.BrandColors
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The caller's modifier is applied only to the title text, not to the thumbnail row or the
 * divider. totalCount only decides whether the overlay appears; the row draws one thumbnail for
 * every element of photoReviewList.
 */
@Composable
fun PhotoReviewList(
    modifier: Modifier = Modifier,
    totalCount: Int,
    photoReviewList: List<PhotoReviewBean>,
    topPhotoReviewClickListener: (Int, List<PhotoReviewBean>) -> Unit,
    morePhotoReviewClickListener: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // This is the width left after the row's 12dp side paddings, kept as a plain float in dp. For
    // example, a 360dp-wide screen gives 336, so each thumbnail slot is 84dp.
    val screenWidth = configuration.screenWidthDp.dp.value - 24
    // For example, a total of 4 shows no overlay, while a total of 5 or more marks the fourth
    // thumbnail as the entry to the full list.
    val isMore = totalCount >= 5

    val typography = TypographyHelper.defaultTypography
    StyledText(
        text = "포토 리뷰 모아보기",
        modifier = modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        style = typography.subtitle1.copy(color = BrandColors.reviewSummaryText)
    )
    // The 12dp start and end paddings add up to the 24 taken off the screen width above, so four
    // slots of screenWidth / 4 fill the row exactly.
    Row(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {
        photoReviewList.forEachIndexed { index, photoReview ->
            val context = LocalContext.current
            // This is null when the review, its images or the first image is missing; the request
            // is still built with that value.
            val imageUrl = photoReview.review?.images?.firstOrNull()?.image_medium_url
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build()
            // Each slot is a quarter of the usable width. The 4dp inner padding on each side
            // leaves the square image 8dp narrower, for example 76dp in an 84dp slot.
            // aspectRatio(1f) makes the height equal to that width.
            Box(
                Modifier
                    .width((screenWidth / 4).dp)
                    .padding(horizontal = 4.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // The index is passed along with the whole list, so the receiver can start
                        // from the tapped review and still page through the others.
                        topPhotoReviewClickListener(
                            index,
                            photoReviewList
                        )
                    },
            ) {
                // The image is cropped to fill the square. It gets a faint black tint whose
                // SrcAtop blend affects only pixels the image has drawn.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(
                        color = Color(0x05000000),
                        blendMode = BlendMode.SrcAtop
                    ),
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(4.dp))
                )
                // The fourth thumbnail opens the full list when there are more photo reviews
                if (isMore && index == 3) {
                    // The overlay is drawn over the image and has its own clickable, so taps on
                    // the fourth thumbnail go to morePhotoReviewClickListener rather than the
                    // per-thumbnail callback.
                    Row(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                            .clickable { morePhotoReviewClickListener() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_plus_white_24),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }
    // The 8dp divider in the section background colour separates this block from the content that
    // follows.
    HorizontalDivider(thickness = 8.dp, color = BrandColors.sectionBackground)
}
