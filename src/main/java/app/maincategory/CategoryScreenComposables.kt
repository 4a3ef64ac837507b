/*
 * Holds two composable lambdas: topBar draws the app-bar search field, and content draws the
 * app-bar cart icon.
 */
package app.maincategory

import androidx.compose.runtime.Composable
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarSearchField

object CategoryScreenComposables {
    val topBar: @Composable () -> Unit = {
        AppBarSearchField()
    }

    val content: @Composable () -> Unit = {
        AppBarCartIcon()
    }
}
