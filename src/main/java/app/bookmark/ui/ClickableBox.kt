package app.bookmark.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Clickable container that uses the current LocalIndication for feedback and paints a dimColor
 * overlay above its content.
 */
@Composable
fun ClickableBox(
    content: @Composable () -> Unit,
    modifier: Modifier,
    dimColor: Color,
    interactionSource: MutableInteractionSource,
    onClickListener: () -> Unit
) {
    val ripple = LocalIndication.current

    Box(
        modifier = modifier.clickable(
            indication = ripple,
            interactionSource = interactionSource,
            onClick = { onClickListener() }
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The content is emitted first, so the overlay declared after it draws on top. Because the
        // overlay matches the parent's size, it covers the whole container.
        content()

        // Overlay sized to match the clickable container
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(dimColor, shape = RectangleShape)
        )
    }
}
