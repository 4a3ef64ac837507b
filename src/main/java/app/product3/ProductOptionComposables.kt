/*
 * Holds two composable app bar icon sets: a back icon alone, and home, search and cart icons shown
 * together.
 */
package app.product3

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarHomeIcon
import app.compose.common.AppBarSearchIcon

object ProductOptionComposables {
    val contentLambda: @Composable () -> Unit = {
        AppBarBackIcon()
    }
    val dialogLambda: @Composable () -> Unit = {
        AppBarHomeIcon(true)
        AppBarSearchIcon()
        AppBarCartIcon()
    }
}
