/*
 * Holds the stateless pieces of the filter sheet: a divider list item and the text content for the
 * reset and apply buttons, each an object that implements a composable function type. The three
 * slot values adapt those objects to receiver-style lambdas by passing the receiver scope in as
 * the argument. ProductScreenContent hands the button slots to Button's content parameter.
 */
package app.filter.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

object ProductScreenComposables {
    val dividerSlot: @Composable LazyItemScope.() -> Unit = { DividerItem(this) }
    val resetButtonSlot: @Composable RowScope.() -> Unit = { ResetButton(this) }
    val applyButtonSlot: @Composable RowScope.() -> Unit = { ApplyButton(this) }

    /**
     * Draws a 1 dp line in the secondary brand colour. Padding comes first, so the line fills only
     * the width left inside the 20 dp side insets, with 8 dp above and below.
     */
    internal object DividerItem : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp).fillMaxWidth(),
                color = BrandColors.secondary,
                thickness = 1.dp
            )
        }
    }

    /**
     * Only the label; the tap is handled by the Button that hosts this content. Full width with
     * centred text keeps the label in the middle of the button.
     */
    internal object ResetButton : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(resetButtonScope: RowScope) {
            StyledText(
                text = "초기화",
                modifier = Modifier.fillMaxWidth(),
                color = BrandColors.primary,
                textAlign = TextAlign.Center,
                style = TypographyHelper.defaultTypography.button1
            )
        }
    }

    /**
     * Same layout as ResetButton, but in onPrimary so the label stays readable on the apply
     * button's primary background.
     */
    internal object ApplyButton : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(applyButtonScope: RowScope) {
            StyledText(
                text = "적용하기",
                modifier = Modifier.fillMaxWidth(),
                color = BrandColors.onPrimary,
                textAlign = TextAlign.Center,
                style = TypographyHelper.defaultTypography.button1
            )
        }
    }
}
