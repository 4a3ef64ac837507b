/*
 * Draws a full-width row with an info icon and title grouped at the start and a ToggleSwitch at
 * the end. The switch's checked state comes only from enabled, so it shows a change only when the
 * caller passes a new value. Only the switch calls onClick; with a null onClick, taps do nothing.
 * The outer padding is asymmetric: 20dp at the start, 16dp at the end, 4dp above and 26dp below.
 */
package app.ui.components2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.compose4.ToggleSwitch
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText as AppText
@Composable
fun InfoLink(
    enabled: Boolean,
    title: String,
    onClick: (() -> Unit)? = null,
) {
    // Top alignment lines the switch up with the top of the icon-and-title group rather than
    // centring it.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(
                start = 20.dp,
                top = 4.dp,
                end = 16.dp,
                bottom = 26.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Icon and title grouped on the start side.
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is tinted with BrandColors.labelText, the same colour as the title.
            Image(
                painter = painterResource(R.drawable.ic_moreinfo_line),
                contentDescription = "",
                colorFilter = ColorFilter.tint(BrandColors.labelText),
            )

            AppText(
                modifier = Modifier.padding(start = 4.dp),
                text = title,
                style = TypographyHelper.styles.label.copy(
                    color = BrandColors.labelText,
                ),
            )
        }

        ToggleSwitch(
            checked = enabled,
            onClick = remember(onClick) { { onClick?.invoke() } },
        )
    }
}
