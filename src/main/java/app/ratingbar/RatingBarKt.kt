package app.ratingbar

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import androidx.compose.foundation.clickable
import px.BrandColors
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    initialRating: Int = 0, starCount: Int = 5,
    painter: Painter = painterResource(id = R.drawable.ic_star_fill_off),
    contentDescription: String = "rating",
    activeColor: Color = Color(0xFFF4CA20),
    inactiveColor: Color = BrandColors.ratingInactive,
    onRatingChangeListener: (rating: Int) -> Unit
) {
    // remember has no key, so a later change to initialRating does not reset the selection.
    val rating = remember { mutableStateOf(initialRating) }
    val isClicked = remember {
        mutableStateOf(false)
    }
    val factor = if (isClicked.value) 1.1f else 1f
    val imageSize = animateFloatAsState(
        factor,
        animationSpec = tween(durationMillis = 200, easing = FastOutLinearInEasing),
        finishedListener = { isClicked.value = false }
    )
    val width = LocalConfiguration.current.screenWidthDp
    // The gap between stars grows from 8dp until five 44dp stars no longer fit or it reaches 16dp
    var spacing = 8
    // The check looks at the next value before each increment, so spacing stops at the last value
    // that still fits. For example, a width of 290 gives 8→9, and 290 - (36 + 252) = 2.
    while (width - ((spacing + 1) * 4 + 252) >= 0 && spacing != 16) {
        spacing++
    }
    // These are the four gaps between five stars. Spacers are also added per star below, so this
    // only matches when starCount is 5.
    val start = spacing * 4
    // Stars shrink below 44dp when they do not fit
    val finalWidth: Int =
        if (width - (start + 252) < 0) {
            (width - (start + 252) + 220) / 5
        } else {
            // With the 290 example, the stars fit and finalWidth is 44. A width of 360 stops at
            // spacing 16 and keeps 44.
            44
        }
    // This splits the leftover width evenly on both sides. For 290 it is (290 - (220 + 36)) / 2 =
    // 17.
    val horizontalPadding = (width - (finalWidth * 5 + start)) / 2
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding.dp, end = horizontalPadding.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..starCount) {
            Icon(
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = if (isClicked.value) {
                            // Only the selected star and the ones before it scale. The rest stay
                            // at 1f.
                            if (i in 1..getRating(rating))
                                imageSize.value
                            else
                                1f
                        } else {
                            1f
                        }
                        scaleY = if (isClicked.value) {
                            if (i in 1..getRating(rating))
                                imageSize.value
                            else
                                1f
                        } else {
                            1f
                        }
                    }
                    .size(finalWidth.dp)
                    .clickable(
                        onClick = {
                            isClicked.value = true
                            rating.value = i
                            onRatingChangeListener(getRating(rating))
                        }
                    )
                    .weight(1f),
                painter = painter,
                contentDescription = contentDescription,
                tint = if (i <= getRating(rating)) activeColor else inactiveColor
            )
            // Spacers go only between stars, never after the last one.
            if (i != starCount) {
                Spacer(Modifier.width(spacing.dp))
            }
        }
    }
}

fun getRating(rating: MutableState<Int>): Int = rating.value

/** [RatingBar] as the review screen calls it: the caller holds [rating] and hears each change. */
@Composable
fun RatingBar(modifier: Modifier = Modifier, rating: Int, onValueChange: (rating: Int) -> Unit) =
    RatingBar(modifier = modifier, initialRating = rating, onRatingChangeListener = onValueChange)
