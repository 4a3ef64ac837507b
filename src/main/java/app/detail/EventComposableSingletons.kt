/*
 * Composable lambdas for a comments screen, each built once as a val of a singleton object and
 * shared by every caller. The first fills an app bar, and the two with a LazyItemScope receiver
 * can only run as lazy-list items.
 */
package app.detail

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText
import app.epoxy.LoadingIndicator
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope as c_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EventComposableSingletons {
    val sectionHeaderLambda: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(titleText = "댓글")
    }

    val emptySectionLambda: @Composable () -> Unit = {
    }

    /**
     * A list item that shows only a loading indicator.
     */
    val itemLambda: @Composable c_2.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * A list item that adds 150 dp of blank height.
     */
    val spacerLambda: @Composable c_2.() -> Unit = {
        Spacer(
            modifier = Modifier.height(150.dp)
        )
    }
}
