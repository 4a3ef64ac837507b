/*
 * Holds one lambda, created once with the object, that draws a section header with fixed text
 * inside a lazy list item.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.SectionHeader

object ComposableHolder {
    /**
     * The header is padded 16dp sideways and 24dp vertically and fills the full width.
     */
    val cachedComposable: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            text = "BRAND ISSUE"
        )
    }
}
