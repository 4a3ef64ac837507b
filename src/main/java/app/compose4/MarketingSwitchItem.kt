/*
 * Draws a full-width settings row with a fixed label on the left and a SelectableIcon on the
 * right, pushed apart and centered vertically.
 */
package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

@Composable
fun drawMarketingSwitch(checked: Boolean, marketingSwitchEvent: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = "이벤트 / 마케팅 알림",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
            style = TypographyHelper.defaultTypography.body1.copy(
                color = BrandColors.DefaultText
            )
        )
        // checked is passed straight through and this function keeps no state, so the caller must
        // supply a new value after marketingSwitchEvent for the row to show a change.
        SelectableIcon(checked = checked, onClicked = { marketingSwitchEvent() });
    }
}
