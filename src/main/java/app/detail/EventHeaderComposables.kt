package app.detail

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.epoxy.LoadingIndicator
import c0.c_2
import components.DateFormatter

object EventHeaderComposables {
    /**
     * Back icon only, with no title, unlike the comments app bar.
     */
    val headerSectionLambda: @Composable () -> Unit = {
        AppBarBackIcon()
    }
    val emptyHeaderLambda: @Composable c_2.() -> Unit = {
        LoadingIndicator()
    }
    /**
     * Spacer whose modifier is built by f_2.f from a_2.c and 8.
     */
    val headerSpacerLambda: @Composable c_2.() -> Unit = {
        DateFormatter.Spacer(
            modifier = androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.e_2.a_2.c, 8)
        )
    }
}
