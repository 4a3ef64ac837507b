package app.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Factory for a `composed` modifier: hands the click settings to [ClickableComposedModifier]
 * and returns the modifier built by [rememberEventCutter].
 */
class ComposedClickable(
    private val indication: a0.j_2,
    private val interactionSource: y1.i_2,
    private val label: String?,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The stored click settings go to ClickableComposedModifier unchanged, and the modifier
        // built by rememberEventCutter is returned as is.
        val lazy = rememberEventCutter(content = ClickableComposedModifier(indication, interactionSource, label, onClick, enabled))
        return lazy
    }
}
