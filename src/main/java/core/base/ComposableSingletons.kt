/*
 * Holds two shared composable lambdas that draw nothing, usable as empty slots.
 */
package core.base

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val firstSlot: @Composable () -> Unit = {}
    val secondSlot: @Composable () -> Unit = {}
}
