/*
 * Lays out a title at the start and an optional subtitle at the end of one full-width row, in
 * label styles and with no icon.
 */
package app.ui.infobar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * Passing any modifier replaces the default 5dp vertical padding rather than adding to it. The
 * title is fixed to labelStyle in titleColor, and the subtitle defaults to a bold labelStyle in
 * subtitleColor.
 */
@Composable
fun TitleSubtitle(
    modifier: Modifier = Modifier.padding(vertical = 5.dp),
    title: String,
    subtitle: String?,
    subtitleStyle: TextStyle = TypographyHelper.getDefaultTypography().labelStyle.copy(color = BrandColors.subtitleColor, fontWeight = FontWeight.Bold),

    ) {
    // With two children, SpaceBetween pins the title to the start and the subtitle to the end. A
    // null subtitle becomes empty text, so the title keeps its position.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 제목 표시
        StyledText(
            text = title,
            style = TypographyHelper.getDefaultTypography().labelStyle.copy(color = BrandColors.titleColor)
        )

        // 부제목 표시
        StyledText(
            text = subtitle ?: "",
            style = subtitleStyle
        )
    }
}
