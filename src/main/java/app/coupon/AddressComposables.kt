package app.coupon

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import appbar.AppBarBackIcon
import appbar.AppBarTitleText
import com.google.android.gms.internal.ads.gy_2
import component.VerticalSpacer

object AddressComposables {
    /**
     * Top bar with a back icon and a fixed title.
     */
    val applyLabelLambda: @Composable () -> Unit = {
        AppBarBackIcon()
        AppBarTitleText(title = "쿠폰 적용")
    }
    /**
     * Draws an 8dp thick divider.
     */
    val addressIconLambda: @Composable LazyItemScope.() -> Unit = {
        Divider(
            color = gy_2.h(4294638331L),
            thickness = 8.dp
        )
    }
    /**
     * Draws a 180dp vertical spacer.
     */
    val dividerLambda: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(f_2.f(f_2.e(Modifier), 180.dp))
    }
}
