/*
 * Supplies three small composables for a Q&A screen: a back icon, a "Q&A" heading and a bold text
 * label in the primary text color. Each piece is a singleton object with a composable invoke, and
 * the three lambda fields wrap those calls so callers can pass them as slot content.
 */
package app.obnovio

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.common.AppBarBackIcon
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
object ObnoVioComposables {
    val defaultContentLambda: @Composable () -> Unit = {
        QaDefaultContent()
    }

    val qaTitleLambda: @Composable () -> Unit = {
        QaTitleContent()
    }

    /**
     * Declared with a RowScope receiver so it fits a row slot, though the body never uses the
     * scope.
     */
    val moreButtonLambda: @Composable RowScope.() -> Unit = {
        QaMoreButtonContent()
    }

    object QaDefaultContent {
        @Composable
        operator fun invoke() {
            AppBarBackIcon()
        }
    }

    object QaTitleContent {
        @Composable
        operator fun invoke() {
            StyledText(
                "Q&A",
                modifier = Modifier.wrapContentSize(),
                style = TypographyHelper.defaultTypography.heading3.copy(color = BrandColors.textPrimary)
            )
        }
    }

    object QaMoreButtonContent {
        @Composable
        operator fun invoke() {
            StyledText(
                "더 보기",
                style = TypographyHelper.defaultTypography.button2.copy(
                    color = BrandColors.textPrimary,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
