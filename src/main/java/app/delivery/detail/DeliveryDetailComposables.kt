/*
 * Shared composable values for the delivery detail screen: the top-bar back icon slot and an 8dp
 * section divider used as a lazy-list item.
 */
package app.delivery.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import px.BrandColors
internal val topBarLambda: @Composable () -> Unit = {
    AppBarBackIcon()
}

internal val dividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        thickness = 8.dp,
        color = BrandColors.sectionDivider
    )
}
