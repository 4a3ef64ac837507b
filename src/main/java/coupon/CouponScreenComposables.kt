/*
 * Holds two composable lambdas for the coupon screen: one draws the app bar's back icon and a
 * fixed title, the other an empty Box whose 100 dp bottom padding adds space inside a lazy list
 * item.
 */
package coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText

object CouponScreenComposables {
    val screenContentLambda: @Composable () -> Unit =
        {
            AppBarBackIcon()
            AppBarTitleText(
                titleText = "\ucfe0\ud3f0",
            )
        }

    val itemContentLambda: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier = Modifier.padding(bottom = 100.dp)
            )
        }
}
