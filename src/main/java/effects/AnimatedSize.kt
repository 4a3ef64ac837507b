package effects

import androidx.compose.animation.animateContentSize
import androidx.compose.ui.Modifier

/** Animates the size changes of the content (an expanding text). */
fun Modifier.animatedSize(): Modifier = animateContentSize()
