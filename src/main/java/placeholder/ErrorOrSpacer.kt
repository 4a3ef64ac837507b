package placeholder

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The blank of a page that has nothing to show yet (its error shows in the list). */
@Composable
fun ErrorOrSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier.fillMaxWidth().height(1.dp))
}
