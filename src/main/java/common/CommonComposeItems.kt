package common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon

/**
 * Rows and icons that several compose lists share: the blank rows above the first and below the
 * last row of a list, and the app bar's back icon.
 */
object CommonComposeItems {
    val ItemNone: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }

    val ItemEnd: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(40.dp)) }

    val NavigationIcon: @Composable () -> Unit = { AppBarBackIcon() }
}
