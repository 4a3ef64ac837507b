/*
 * Spacer items for a lazy list of recent products; Spacer is imported here as i.
 */
package app.recent.product

import androidx.compose.foundation.layout.Spacer as i
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object RecentProductComposables {
    /**
     * Puts a fixed 20dp vertical gap between list items.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        i(
            modifier = Modifier.height(
                height = 20.dp
            )
        )
    }

    /**
     * Its 72dp bottom padding leaves empty space after the last item.
     */
    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        i(
            modifier = Modifier.padding(bottom = 72.dp)
        )
    }
}
