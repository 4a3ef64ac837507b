/*
 * Holds a reusable lazy-list item that draws a zero-thickness divider, emitted before the sticky
 * category chips.
 */
package app.home.single

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object HomeSingleLambdas {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 0.dp)
    }
}
