package app.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The inner padding of a summary card: 16dp at the sides, 20dp above and below. */
fun Modifier.cardPadding(): Modifier = padding(horizontal = 16.dp, vertical = 20.dp)
