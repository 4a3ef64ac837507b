package core.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints

/**
 * One row of a grid: each child gets 1/[columnCount] of the width, in order, so a short last row
 * keeps the column widths of the full rows.
 */
@Composable
fun GridRow(columnCount: Int, content: @Composable () -> Unit) {
    Layout(content = content, modifier = Modifier.fillMaxWidth()) { measurables, constraints ->
        val cellWidth = constraints.maxWidth / columnCount
        val placeables = measurables.map { it.measure(Constraints.fixedWidth(cellWidth)) }
        val height = placeables.maxOfOrNull { it.height } ?: 0
        layout(constraints.maxWidth, height) {
            placeables.forEachIndexed { index, placeable -> placeable.place(index * cellWidth, 0) }
        }
    }
}
