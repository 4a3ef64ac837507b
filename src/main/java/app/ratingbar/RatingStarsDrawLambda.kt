/*
 * Draw step for a row of rating stars: it paints starCount copies of one vector star side by side,
 * then colours a horizontal band over them with a rectangle that is blended into the star shapes.
 */
package app.ratingbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.VectorPainter

class RatingStarsDrawLambda(
    val starCount: Int,
    val starWidth: Float,
    val starSpacing: Float,
    val fillColor: Color?,
    val fillOffsetX: Float,
    val fillWidth: Float,
    val starPainter: VectorPainter,
    val colorFilter: ColorFilter?
) : (DrawScope) -> Unit {
    override operator fun invoke(scope: DrawScope) {
        for (starIndex in 0..<this.starCount) {
            // Each star starts one star width plus one gap further right than the previous one;
            // for example, starWidth 24 and starSpacing 8 place star 2 at x = 64.
            val startX = this.starWidth * starIndex.toFloat() + this.starSpacing * starIndex.toFloat()
            scope.drawContext.transform.translate(startX, 0.0f)
            with(this.starPainter) {
                // Each star is drawn as a square whose side is the canvas height, not starWidth,
                // so the two should match for the stars to line up.
                scope.draw(Size(scope.size.height, scope.size.height), 1.0f, this@RatingStarsDrawLambda.colorFilter)
            }
            // Undoing the shift keeps the next star and the fill rectangle in unshifted canvas
            // coordinates.
            scope.drawContext.transform.translate(-startX, -0.0f)
        }
        val color = this.fillColor ?: Color.Transparent
        // The band spans from fillOffsetX to fillOffsetX plus fillWidth, across the full canvas
        // height.
        val left = Offset(this.fillOffsetX, 0.0f)
        val height = scope.size.height
        // Fill colour is blended into the stars drawn above
        scope.drawRect(color, left, Size(this.fillWidth, height), blendMode = BlendMode.SrcIn)
    }
}
