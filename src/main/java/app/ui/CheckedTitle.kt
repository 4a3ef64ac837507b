/*
 * Shows a title next to a check icon and tints both the icon and the text primary blue when
 * checked and primary grey otherwise, so one flag sets the colour of the whole row.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import px.BrandColors.PrimaryBlue
import px.BrandColors.PrimaryGrey
import androidx.compose.material3.Text
import app.ui.typography.bdsTypography as Typography

import com.zenvarel.R

@Composable
fun CheckedTitle(modifier: Modifier = Modifier, title: String, checked: Boolean) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = "check",
            colorFilter = ColorFilter.tint(if (checked) PrimaryBlue else PrimaryGrey)
        )

        // Copies body2 rather than changing it, so only the colour differs from the shared style,
        // and the 2dp start padding separates the text from the icon.
        Text(
            text = title, modifier = Modifier.padding(start = 2.dp), style = Typography.body2.copy(color = if (checked) PrimaryBlue else PrimaryGrey)
        )
    }
}
