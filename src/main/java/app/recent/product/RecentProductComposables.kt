package app.recent.product

import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.c_2
import ia.i

/**
 * Each val holds one lambda instance, reused on every access.
 */
object RecentProductComposables {
    val spacerItem: @Composable c_2.() -> Unit = {
        i(
            modifier = Modifier.f(
                height = 20.dp
            )
        )
    }

    /**
     * Uses 72dp, separate from the 20dp spacerItem.
     */
    val bottomSpacerItem: @Composable c_2.() -> Unit = {
        i(
            modifier = Modifier.k(bottom = 72.dp)
        )
    }
}
