/*
 * Draws one row of a three-column grid of photo reviews inside a lazy list. Each cell shows a
 * review's first medium image as a square, cropped thumbnail. The cell at the focused index
 * shrinks with an animation and launches a delayed state coroutine on the pager state. A tap sends
 * the row, column, paging items and review to the pager state's click handler. Rows with fewer
 * than three reviews get transparent spacer cells, so all cells keep the same width.
 */
package com.zenvarel.app.page.product_compose.pager.review.photo_review

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.clickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.response.PhotoReviewBean

/**
 * photoReviews is already split into rows, so rowIndex must be below its size.
 */
class PhotoReviewRowContent(
    val photoReviews: List<List<PhotoReviewBean>>,
    val pagerState: PhotoReviewImagesContent,
    val focusEnabled: Boolean,
    val focusIndex: Int,
    val scope: CoroutineScope,
    val pagingItems: List<PhotoReviewBean>
) {
    @Composable
    operator fun invoke(rowScope: LazyItemScope, rowIndex: Int) {
        // Only the first row gets 16dp of top padding and later rows get 10dp. With no bottom
        // padding, the gap between rows comes from the top padding alone.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = if (rowIndex == 0) 16.dp else 10.dp,
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            photoReviews[rowIndex].forEachIndexed { colIndex, photoReview ->
                val itemIndex = rowIndex * 3 + colIndex
                // When focusEnabled is false, no cell is treated as focused.
                val isFocused = focusEnabled && focusIndex == itemIndex
                if (isFocused) {
                    // The coroutine runs in the passed scope, so the work does not run inline
                    // during composition.
                    scope.launch {
                        SendDelayedStateCoroutine(200, pagerState)()
                    }
                }
                // The scale animates between 1 and 0.93 over 200 ms with FastOutSlowIn easing
                // whenever isFocused changes.
                val scale by animateFloatAsState(
                    targetValue = if (isFocused) 0.93F else 1F,
                    animationSpec = tween(200, easing = FastOutSlowInEasing)
                )
                // weight(1F) gives each cell a third of the row width, and aspectRatio(1F) makes
                // the cell square.
                Box(
                    modifier = Modifier
                        .aspectRatio(1F)
                        .scale(scale)
                        .weight(1F, fill = true)
                ) {
                    val context = LocalContext.current
                    // A review with no images makes this null, so the request is built with null
                    // data.
                    val imageUrl = photoReview.review?.images?.firstOrNull()?.image_medium_url
                    // The very faint black tint uses SrcAtop, so it only covers pixels the image
                    // has drawn.
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(imageUrl).crossfade(true).build(),
                        contentDescription = "",
                        modifier = Modifier
                            .aspectRatio(1F)
                            .padding(horizontal = 4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .clickable(
                                onClick = { pagerState.onPhotoReviewClick(rowIndex, colIndex, pagingItems, photoReview) }
                            ),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcAtop)
                    )
                }
            }
            // Fill the remaining columns so every row keeps three cells
            if (photoReviews[rowIndex].size < 3) {
                // A row with one review adds two spacers, and a row with two reviews adds one.
                repeat(3 - photoReviews[rowIndex].size) {
                    // Spacers share the real cells' weight and aspect ratio so widths stay equal,
                    // and they have no click handler.
                    Box(
                        modifier = Modifier
                            .weight(1F, fill = true)
                            .background(Color.Transparent)
                            .aspectRatio(1F)
                            .padding(horizontal = 4.dp)
                            .clip(RoundedCornerShape(12.dp))
                    )
                }
            }
        }
    }
}
