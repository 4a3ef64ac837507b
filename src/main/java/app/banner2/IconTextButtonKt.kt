/*
 * Composes a flat, pill-shaped outlined button whose content is a bold label followed by a
 * drawable icon, and forwards taps to the caller's lambda. The icon defaults to a plus drawable,
 * and all size and placement come from the caller's modifier.
 */
package app.banner2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import com.zenvarel.R

/**
 * Outlined, flat button that shows [buttonTitle] followed by the [icon] drawable.
 */
@Composable
fun IconTextButton(
    modifier: Modifier,
    buttonTitle: String,
    icon: Int = R.drawable.ic_plus_3e4145,
    buttonClickListener: () -> Unit,
) {
    // Every elevation state is set to zero so the button casts no shadow, even when pressed,
    // hovered or focused; the 130dp corner radius is larger than half of any normal button height,
    // so the ends stay fully round.
    Button(
        onClick = buttonClickListener,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        shape = RoundedCornerShape(130.dp),
        border = BorderStroke(width = 1.dp, color = BrandColors.Border),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 13.dp,
            end = 12.dp,
            bottom = 13.dp
        ),
    ) {
        // The Row centres the label and icon on one vertical axis, so an icon and a text line of
        // different heights still line up.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The label comes first, with body2 copied and only its colour and weight changed.
            StyledText(
                text = buttonTitle,
                style = TypographyHelper.typography.body2.copy(
                    color = BrandColors.Label,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // The empty content description marks the icon as decorative; the 4dp start padding is
            // the only gap between the label and the icon.
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}
