package app.qa.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.style.TextAlign
import com.google.android.gms.internal.ads.gy_2
import f2.z_2
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/** Button label: translucent white text while [checked] is set, the brand colour otherwise. */
fun ButtonContent(label: String, checked: State<Boolean>): @Composable RowScope.() -> Unit = {
    StyledText(
        content = label,
        style = TypographyHelper.defaultTypography.buttonLabel.copy(
            color = if (checked.value) gy_2.h(0x99FFFFFF) else BrandColors.primary,
            fontWeight = z_2.V,
            textAlign = TextAlign.Center
        )
    )
}
