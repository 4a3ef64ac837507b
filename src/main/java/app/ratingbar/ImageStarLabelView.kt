package app.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/**
 * Five stars showing a 0 to 5 [rating]: the first stars up to the rounded rating in [iconImageFull]
 * tinted [labelColorFull], the rest in [iconImageEmpty] tinted [labelColorEmpty]. A rating of 4.5
 * shows five full stars, 4.4 four.
 */
@Composable
fun ImageStarLabelView(
    rating: Float,
    iconImageEmpty: Painter,
    iconImageFull: Painter,
    labelColorEmpty: Color,
    labelColorFull: Color,
    starImageSize: Dp,
) {
    val fullCount = rating.roundToInt()
    Row {
        for (star in 1..5) {
            val isFull = star <= fullCount
            Image(
                painter = if (isFull) iconImageFull else iconImageEmpty,
                contentDescription = null,
                modifier = Modifier.size(starImageSize),
                colorFilter = ColorFilter.tint(if (isFull) labelColorFull else labelColorEmpty),
            )
        }
    }
}
