package widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A label and its value; a tap on the row calls [onClick] when given. */
@Composable
fun InfoRow(title: String, content: String, onClick: (() -> Unit)? = null) {
    Box(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier) {
        app.ui.components.InfoRow(title, content)
    }
}
