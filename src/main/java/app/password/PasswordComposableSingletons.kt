/*
 * Holds one composable lambda that draws the app bar as a back icon followed by a fixed title
 * text.
 */
package app.password

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText

object PasswordComposableSingletons {
    val appBarContent: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(titleText = "SNS 계정 연동")
    }
}
