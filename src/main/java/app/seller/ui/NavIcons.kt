/*
 * Defines app bar slots: a back icon with its drawable, and an actions slot that emits the home,
 * search and cart icons in order, the cart with a transparent background.
 */
package app.seller.ui

import androidx.compose.runtime.Composable
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarCartIcon
import app.compose.common.AppBarHomeIcon
import app.compose.common.AppBarSearchIcon
import com.zenvarel.R
import androidx.compose.ui.graphics.Color

val backIcon: @Composable () -> Unit = { AppBarBackIcon(R.drawable.ic_back) }

val HomeIcon: @Composable () -> Unit = {
    AppBarHomeIcon()

    AppBarSearchIcon()

    AppBarCartIcon(backgroundColor = Color.Transparent)
}
