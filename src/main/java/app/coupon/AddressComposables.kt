/*
 * Holds reusable composable lambdas: an app bar with a back icon and fixed title, an 8 dp
 * light-grey divider, and a full-width 180 dp spacer, the last two for use as lazy-list items.
 */
package app.coupon

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitleText

object AddressComposables {
    val applyLabelLambda: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(titleText = "쿠폰 적용")
    }
    /**
     * Emits only a divider line, no icon.
     */
    val addressIconLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = Color(0xFFFAFAFB),
            thickness = 8.dp
        )
    }
    /**
     * Emits only empty space, no divider line.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(180.dp))
    }
}
