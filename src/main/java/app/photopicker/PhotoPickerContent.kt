/*
 * Holds a composable lambda that draws the picker title. It passes textTitle as the color and a
 * display1 style recolored to textAccent.
 */
package app.photopicker

import androidx.compose.runtime.Composable
import ui.typography.BdsTypography
import app.ui.compose.StyledText
import px.BrandColors

object PhotoPickerContent {
    val content : @Composable () -> Unit = @Composable {
        StyledText(
            text = "사진선택",
            color = BrandColors.textTitle,
            textStyle = BdsTypography.display1.copy(color = BrandColors.textAccent)
        )
    }
}
