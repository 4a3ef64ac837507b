/*
 * Composable function object that draws PhotoReviewFilter, passing the stored callback and enabled
 * flag each time.
 */
package app.compose.common

import androidx.compose.runtime.Composable

class ToggleContentLambda(
    val flags: Int,
    val callback: () -> Unit,
    val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PhotoReviewFilter(callback, enabled)
    }
}
