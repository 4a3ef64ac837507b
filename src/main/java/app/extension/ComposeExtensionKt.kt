/*
 * Turns click callbacks into events that pass through a remembered shared flow and a throttleFirst
 * stage before they run. MultipleEventsCutter owns the flow and its collector, and hands its
 * content a manager that can only emit. onClick wraps clickable inside composed and routes every
 * click through that manager.
 */
package app.extension

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun <T> MultipleEventsCutter(
    interval: Long = 300L,
    content: @Composable (manager: MultipleEventsCutterManager) -> T
): T {
    // Remembered so the same flow survives recomposition. With one extra buffer slot and
    // DROP_OLDEST, tryEmit never fails, and a newer event replaces a pending one while the
    // collector is busy.
    val events = remember {
        MutableSharedFlow<() -> Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val result = content(object : MultipleEventsCutterManager {
        override fun processEvent(event: () -> Unit) {
            // A SharedFlow without replay discards an event emitted before the collector below has
            // subscribed.
            events.tryEmit(event)
        }
    })
    // Keyed on a constant, so the collector starts once after the first composition and is
    // cancelled when this leaves the composition.
    LaunchedEffect(true) {
        events.throttleFirst(interval).collect { it.invoke() }
    }
    return result
}

fun Modifier.onClick(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit
): Modifier = composed {
    MultipleEventsCutter { manager ->
        val indication = LocalIndication.current
        Modifier.clickable(
            interactionSource = remember { interactionSource },
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            // Clicks go through the cutter so that rapid repeats are dropped
            onClick = { manager.processEvent { onClick() } }
        )
    }
}
