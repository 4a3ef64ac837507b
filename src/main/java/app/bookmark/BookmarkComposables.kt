/*
 * Shared composable lambdas for the bookmark screen: an empty content slot, and app bar actions
 * that show the cart icon and then the search icon.
 */
package app.bookmark

import androidx.compose.runtime.Composable
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarSearchIcon

internal val emptyContent: @Composable () -> Unit = {}

internal val appBarActions: @Composable () -> Unit = {
    AppBarCartIcon()
    AppBarSearchIcon()
}
