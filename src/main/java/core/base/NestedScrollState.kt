package core.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope

/**
 * The scroll state of a screen's collapsing header: [offset] is how far the header is pushed up,
 * at most [maxOffset] (the header's height). [scope] runs the changes (HideHeaderAction).
 */
class NestedScrollState(val scope: CoroutineScope, offset: Float, maxOffset: Float) {
    var offset by mutableFloatStateOf(offset)
    val maxOffset: MutableState<Float> = mutableStateOf(maxOffset)
}

/**
 * Pushes the header of [state] all the way up ([hide]) or brings it back.
 */
class HideHeaderAction(
    private val hide: Boolean,
    private val state: NestedScrollState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.offset = if (hide) state.maxOffset.value else 0f
    }
}
