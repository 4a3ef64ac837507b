/*
 * Lays its children out in one row that fills the parent's width, with 8dp between neighbours. The
 * children run in RowScope, so each can set its own Modifier.weight.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A full-width row whose children share the width; each child takes `Modifier.weight(1f)`.
 */
@Composable
fun EqualWidthColumns(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so a caller's width setting is followed by a
    // full-width request.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}
