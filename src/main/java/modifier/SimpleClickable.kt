package modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** A tap target. */
fun Modifier.simpleClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
