package progress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A thin bar that runs while a page loads, [heightDp] high. */
@Composable
fun LoadingIndicator(modifier: Modifier, color: Color, heightDp: Int) {
    LinearProgressIndicator(modifier = modifier.fillMaxWidth().height(heightDp.dp), color = color)
}
