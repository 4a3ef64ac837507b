package app.detail

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText
import app.epoxy.LoadingIndicator
import c0.c_2
import components.DateFormatter

object EventComposableSingletons {
    /**
     * App bar content: the back icon first, then a fixed title string.
     */
    val sectionHeaderLambda: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(title = "댓글")
    }

    /**
     * Emits no UI.
     */
    val emptySectionLambda: @Composable () -> Unit = {
    }

    val itemLambda: @Composable c_2.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * Spacer whose modifier is built by f_2.j from a_2.c and 150.
     */
    val spacerLambda: @Composable c_2.() -> Unit = {
        DateFormatter.Spacer(
            modifier = androidx.compose.foundation.layout.f_2.j(androidx.compose.ui.e_2.a_2.c, 150)
        )
    }
}
