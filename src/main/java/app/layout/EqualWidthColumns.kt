package app.layout

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays its children out in rows of [columns]; children that take `weight(1f)` share a row's width
 * equally.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun EqualWidthColumns(
    columns: Int,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    FlowRow(modifier = modifier, maxItemsInEachRow = columns) { content() }
}
