/*
 * Overlays horizontal fades on both sides of a composable. The content is drawn first. A gradient
 * then runs from the given color, or the theme background when none is given, to transparent
 * across edgeWidth at the left edge, and is mirrored at the right edge.
 */
package app.extension

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun Modifier.fadingEdge(
    edgeWidth: Dp,
    color: Color? = null,
) = composed {
    // Read inside composed because MaterialTheme.colors is only available during composition.
    val color = color ?: MaterialTheme.colors.background
    drawWithContent {
        val edgeWidth = edgeWidth.toPx()
        drawContent()
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(color, Color.Transparent),
                startX = 0f,
                endX = edgeWidth
            ),
            size = Size(edgeWidth, size.height)
        )
        // With no size given, the rect runs from topLeft to the bottom-right corner; for example,
        // a width of 300px and an edgeWidth of 32px give a strip from x 268 to 300.
        drawRect(
            brush = Brush.horizontalGradient(
                colors = listOf(Color.Transparent, color),
                startX = size.width - edgeWidth,
                endX = size.width
            ),
            topLeft = Offset(size.width - edgeWidth, 0f)
        )
    }
}
