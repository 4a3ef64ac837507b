/*
 * Draws Material 3's circular progress indicator at a given size and colour.
 */
package loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A small spinning progress mark of [size] dp. */
@Composable
fun LoadingProgress(color: Color, size: Int) {
    // The stroke stays 1dp at any size, so a 48dp indicator draws just as thin a ring as a 16dp
    // one.
    CircularProgressIndicator(modifier = Modifier.size(size.dp), color = color, strokeWidth = 1.dp)
}
