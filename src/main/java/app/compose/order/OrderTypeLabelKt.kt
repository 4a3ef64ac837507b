/*
 * Draws a full-width, 54dp-high tinted header bar that shows the label of a delivery type in bold
 * 14sp brand-colored text.
 */
package app.compose.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import ui.typography.TypographyHelper
import app.model.response.OrderTemporaryData
import app.ui.compose.StyledText
@Composable
fun OrderTypeLabel(
    modifier: Modifier = Modifier,
    type: OrderTemporaryData.DataEntity.DeliveryType,
) {
    val typo = TypographyHelper.defaultTypography

    // The caller's modifier comes first, so its settings wrap this bar. The background is applied
    // before the height and start padding, so the tint fills the full width and all 54dp while
    // only the text is inset by 16dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(BrandColors.orderTypeBackground)
            .height(54.dp)
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // subtitle1 is copied with its size, weight and color overridden, which leaves the shared
        // style unchanged.
        StyledText(
            text = type.label,
            style = typo.subtitle1.copy(
                color = BrandColors.orderTypeText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
