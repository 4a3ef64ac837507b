/*
 * Draws a 56 dp bar in the given background colour, with the title centred across the full width
 * and the navigation icon pinned 16 dp from the start, both centred vertically. The two slots
 * overlap in one Box rather than sharing a row.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import px.BrandColors

/**
 * A screen's top bar: the navigation icon at the start and the title centred on the full width,
 * laid out as [AppBarLayout] does.
 */
@Composable
fun AppTopBar(
    navigationIcon: @Composable () -> Unit = {},
    title: @Composable () -> Unit = {},
    backgroundColor: Color = BrandColors.Background,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The title is centred on the whole bar, not on the space left after the icon, so a long
        // title can run under the icon.
        Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
            title()
        }
        // Composed after the title, so it draws on top of it wherever the two overlap.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            navigationIcon()
        }
    }
}
