/*
 * Wraps caller content in a column inset 24dp horizontally and 16dp vertically, so the children
 * stack inside that margin.
 */
package app.ui.infobar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddedContainer {
    @Composable
    fun renderContent(content: @Composable () -> Unit) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            content()
        }
    }
}
