package identity

import androidx.compose.runtime.Composable
import app.compose.common.AppBarTitleText

/** The PASS verification page's app bar title. */
object IdentityComposables {
    val verifyButtonLambda: @Composable () -> Unit = { AppBarTitleText(titleText = "본인인증") }
}
