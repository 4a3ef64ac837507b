/*
 * Holds composable content and a padding value; when invoked, it draws the content in a full-width
 * Box padded on every side and aligned to the top start.
 */
package core.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class PaddedContentLambda(val padding: Dp, val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
