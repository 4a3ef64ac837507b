/*
 * Holds reusable composable lambdas for the notification screen: an app bar made of a back icon
 * and title text, and two fixed-height spacers meant to be placed as lazy list items.
 */
package app.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText

object NotificationComposables {
    val notificationLabelContent: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(titleText = "알림")
    }
    val smallSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
    }
    /**
     * A 100 dp gap, much taller than the 4 dp spacer above.
     */
    val largeSpacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }

}
