package app.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A list screen's content, drawn by app.epoxy.LazyColumnScreen while it asks for more pages.
 */
interface LazyColumnScreenModel {
    @Composable
    fun Content(modifier: Modifier)
}
