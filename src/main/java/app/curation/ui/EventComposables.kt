/*
 * Holds two composable lambdas: one draws a back icon, the other a search icon and then a cart
 * icon.
 */
package app.curation.ui

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarSearchIcon

object EventComposables {
    val headerContent: @Composable () -> Unit = {
        AppBarBackIcon()
    }
    val bodyContent: @Composable () -> Unit = {
        AppBarSearchIcon()
        AppBarCartIcon()
    }
}
