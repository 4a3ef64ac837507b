package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Blank space of the modifier's size. */
@Composable
fun EmptySpace(modifier: Modifier = Modifier) {
    Spacer(modifier)
}
