/*
 * Calls the given slot once, with the modifier passed through f_2.e and a fixed q_2(2).
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import l2.q_2

@Composable
internal fun ComposableSlotWrapper(
    composableSlot: @Composable (Modifier, q_2) -> Unit,
    modifier: Modifier
) {
    composableSlot(androidx.compose.foundation.layout.f_2.e(modifier), q_2(2))
}
