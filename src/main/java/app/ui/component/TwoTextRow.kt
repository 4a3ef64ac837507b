/*
 * Places two strings on one line, the left one at the start and the right one at the end of a
 * full-width Box, both styled from the default subtitle1 typography. Each side has its own colour,
 * while fontSize and fontWeight apply to both texts.
 */
package app.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight as z_2
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
/**
 * The caller's modifier comes first in the chain and fillMaxWidth follows it, so any padding the
 * caller passes stays outside the full-width area.
 */
@Composable
fun DrawTwoTexts(
    modifier: Modifier = Modifier,
    leftText: String,
    rightText: String,
    leftColor: Color = BrandColors.LabelText,
    rightColor: Color = BrandColors.PrimaryText,
    fontSize: TextUnit = 14.sp,
    fontWeight: z_2 = z_2.Normal
) {
    // 좌-우 배치
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Each text copies subtitle1 and overrides only colour, size and weight, so every other
        // subtitle1 attribute carries through unchanged.
        val currentTypography = TypographyHelper.defaultTypography

        // 좌측 텍스트
        StyledText(
            text = leftText,
            modifier = Modifier.align(Alignment.CenterStart),
            style = currentTypography.subtitle1.copy(
                color = leftColor,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        )

        // 우측 텍스트
        StyledText(
            text = rightText,
            modifier = Modifier.align(Alignment.CenterEnd),
            style = currentTypography.subtitle1.copy(
                color = rightColor,
                fontSize = fontSize,
                fontWeight = fontWeight
            )
        )
    }
}
