/*
 * Provides a lazy-list item lambda that shows a horizontally centered "POP-UP" heading, 16 dp
 * below the previous item.
 */
package app.history.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText as AppText
import typography.AppTypography
object PopupTitleComposables {

    val popupTitle: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The heading style is copied with extra-bold weight 800 and wide 12 sp letter
            // spacing, while the base heading's other attributes are kept.
            AppText(
                text = "POP-UP",
                style = AppTypography.heading.copy(fontWeight = FontWeight(800), letterSpacing = 12.sp)
            )
        }
    }
}
