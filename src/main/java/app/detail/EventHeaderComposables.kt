/*
 * Composable lambdas for a header area, each built once in a singleton object: one shows a back
 * icon alone, and two are bodies for lazy-list items.
 */
package app.detail

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.epoxy.LoadingIndicator
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope as c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EventHeaderComposables {
    val headerSectionLambda: @Composable () -> Unit = {
        AppBarBackIcon()
    }
    /**
     * Despite its name, this item draws a loading indicator rather than nothing.
     */
    val emptyHeaderLambda: @Composable c_2.() -> Unit = {
        LoadingIndicator()
    }
    /**
     * An item that adds 8 dp of blank height.
     */
    val headerSpacerLambda: @Composable c_2.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
