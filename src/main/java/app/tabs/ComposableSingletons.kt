/*
 * Holds two empty composable lambdas that the tab rows pass as their divider slot.
 */
package app.tabs

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  val lambda1: @Composable () -> Unit = {}

  val lambda2: @Composable () -> Unit = {}
}
