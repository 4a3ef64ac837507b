/*
 * Draws one row with the title on the start side and, only when isCancelable is true, a
 * ToggleSwitch on the end side whose checked state is isAlert. Tapping the row runs onAgree and
 * the switch runs onDisAgree. Either callback may be null, and then its tap does nothing.
 */
package app.ui.components2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose4.ToggleSwitch
import app.extension.onClick as appClickable
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText as AppText
@Composable
fun ConfirmDialog(
    title: String,
    isAlert: Boolean = false,
    isCancelable: Boolean = false,
    onAgree: (() -> Unit)? = null,
    onDisAgree: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 26.dp,
            )
            .appClickable(
                onClick = remember(onAgree) { { onAgree?.invoke() } },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            modifier = Modifier.weight(1f),
            text = title,
            style = TypographyHelper.styles.label.copy(
                color = BrandColors.labelText,
            ),
        )

        if (isCancelable) {
            ToggleSwitch(
                checked = isAlert,
                onClick = remember(onDisAgree) { { onDisAgree?.invoke() } },
            )
        }
    }
}
