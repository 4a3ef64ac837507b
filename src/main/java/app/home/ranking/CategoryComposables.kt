/*
 * Holds reusable composable lambdas for the ranking screen's slots: an empty tab indicator, an
 * empty placeholder and a list-item divider. Because they are vals in an object, each lambda is
 * created once and shared by every caller.
 */
package app.home.ranking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

object CategoryComposables {
    // Tab indicator slot: an empty box, so no indicator is drawn
    val tabPositionsContent: @Composable (List<TabPosition>) -> Unit = { _tabPositions ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        }
    }
    // Empty box used as placeholder content
    val categoryContent: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        }
    }
    /**
     * Needs a LazyItemScope receiver, so it is called from inside a lazy list item; it draws a 1dp
     * full-width line inset 16dp on both sides.
     */
    val itemDividerContent: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            Color(0xFFF2F3F5),
            1.dp
        )
    }
}
