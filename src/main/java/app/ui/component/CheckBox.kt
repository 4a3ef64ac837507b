/*
 * Draws a 20dp square checkbox that keeps no state of its own: the caller passes the current
 * checked value and gets the toggled value back through the listener. A click reports !checked but
 * changes nothing on screen until the caller recomposes with the new value. Checked shows an
 * accent fill with a check mark, and unchecked shows a background fill inside a border.
 */
package app.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import px.BrandColors
@Composable
fun DrawCheckBox(
    checked: Boolean,
    checkedListener: (Boolean) -> Unit
) {
    // Checked sets the border to 0dp because its colour would be the same accent as the fill
    // anyway.
    val borderWidth = if (checked) 0.dp else 1.dp
    val borderColor = if (checked) BrandColors.Accent else BrandColors.Border

    Box(
        modifier = Modifier
            .background(
                color = if (checked) BrandColors.Accent else BrandColors.Background,
                shape = RoundedCornerShape(4.dp)
            )
            .width(20.dp)
            .height(20.dp)
            .border(
                border = BorderStroke(borderWidth, borderColor),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(onClick = { checkedListener(!checked) }),
        contentAlignment = Alignment.Center,
    ) {
        // The check icon is drawn in both states and tinted with the background colour, so on the
        // unchecked background fill it blends in and is only visible against the accent fill.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_check_line_r),
            contentDescription = "checkBox_Icon",
            tint = BrandColors.Background
        )
    }
}
