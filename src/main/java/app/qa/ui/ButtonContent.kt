package app.qa.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/** Button label: translucent white text while [checked] is set, the brand colour otherwise. */
fun ButtonContent(label: String, checked: State<Boolean>): @Composable RowScope.() -> Unit = {
    StyledText(
        text = label,
        style = TypographyHelper.defaultTypography.button1.copy(
            color = if (checked.value) Color(0x99FFFFFF) else BrandColors.primary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
}
