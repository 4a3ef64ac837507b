/*
 * Wraps a screen's EmptyContent as a composable lambda for any content slot.
 */
package core.base

import androidx.compose.runtime.Composable

class ScreenContentLambda(private val screen: BaseComposeScreen) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        screen.EmptyContent()
    }
}
