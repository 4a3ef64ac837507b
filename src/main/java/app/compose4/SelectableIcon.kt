/*
 * Draws a toggle switch on a Canvas. A rounded track is filled by selection state, and a knob
 * circle slides between the two ends. The caller owns the selected state, and a tap only calls the
 * listener. The knob moves only after the caller passes a changed selected value. The two short
 * overloads at the end forward to the full version with its defaults.
 */
package app.compose4

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import px.BrandColors
@Composable
fun SelectableIcon(
    selected: Boolean,
    horizontalOffset: Float = 1F,
    width: Float = 48F,
    height: Float = 28F,
    selectedColor: Color = BrandColors.accent,
    unselectedColor: Color = Color(0xFFE0E0E0),
    borderColor: Color = Color.White,
    borderWidth: Float = 2F,
    clickListener: () -> Unit
) {

    val density = LocalDensity.current
    // Radius of the knob, leaving a gap of borderWidth to the track edge
    val circleRadius = height / 2 - borderWidth
    // With the default height of 28 and border of 2, the radius is 12. The knob center is then at
    // 14dp when unselected and at 48 - 12 - 2 = 34dp when selected, leaving a 2dp gap at either
    // end.
    val circleOffset =
        (if (!selected) (circleRadius + borderWidth) else (width - circleRadius - borderWidth)).dp
    // Converted to pixels because Canvas drawing coordinates are in px.
    val offsetPx = with(density) { circleOffset.toPx() }
    // Animates toward the new target whenever selected changes, so the knob slides instead of
    // jumping.
    val animatedOffset by animateFloatAsState(targetValue = offsetPx)

    // The whole control is faded by horizontalOffset through alpha, and the default of 1 leaves it
    // fully opaque.
    val modifier = Modifier
        .size(width.dp, height.dp)
        .alpha(horizontalOffset)
        .clickable(onClick = clickListener)

    Canvas(modifier = modifier) {
        // The corner radius is fixed at 14dp, which is half of the default height. A different
        // height will not give fully round ends.
        drawRoundRect(color = if (selected) selectedColor else unselectedColor,
            cornerRadius = CornerRadius(14.dp.toPx(), 14.dp.toPx()))
        // The knob is filled with borderColor and is centered vertically in the track.
        drawCircle(color = borderColor,
            radius = circleRadius.dp.toPx(),
            center = Offset(animatedOffset, size.height / 2))
    }
}

/** [SelectableIcon] as the marketing row calls it. */
@Composable
fun SelectableIcon(checked: Boolean, onClicked: () -> Unit) = SelectableIcon(selected = checked, clickListener = onClicked)

/** [SelectableIcon] under the name the settings rows use. */
@Composable
fun ToggleSwitch(checked: Boolean, onClick: () -> Unit) = SelectableIcon(selected = checked, clickListener = onClick)
