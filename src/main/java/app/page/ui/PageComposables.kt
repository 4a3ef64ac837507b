/*
 * Holds two lazy-list item bodies, and each draws a single divider: a thin white line and a thick
 * orange band.
 */
package app.page.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import px.BrandColors

object PageComposables {

    // Content of two lazy list items.
    val primaryItem: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = Color.White)
    }

    /**
     * At 100 dp thick, this divider shows as an orange block, not a line.
     */
    val secondaryItem: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 100.dp, color = BrandColors.Orange)
    }
}
