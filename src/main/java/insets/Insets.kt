package insets

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/** Keeps the content clear of the navigation bar. */
fun Modifier.insetsPadding(): Modifier = navigationBarsPadding()
