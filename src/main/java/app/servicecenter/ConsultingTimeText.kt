package app.servicecenter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * One line of the customer center's consulting hours under the contact buttons (My page).
 */
@Composable
fun ConsultingTimeText(text: String) {
    StyledText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = BrandColors.textSecondary,
        style = TypographyHelper.defaultTypography.caption1
    )
}
