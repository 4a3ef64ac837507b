/*
 * Holds the reusable composable lambdas for the inquiry list screen. Two fill the app bar: one
 * draws a back icon and one draws a fixed title. The other two are lazy-list row bodies: a thick
 * divider placed after each inquiry, and a tall blank area placed after the last row.
 */
package app.inquiry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarBackIcon
import app.compose.common.AppBarTitle
import px.BrandColors
object InquiryComposables {

    val TopBarSlot: @Composable () -> Unit = {
        AppBarBackIcon()
    }

    val EmptyStateSlot: @Composable () -> Unit = {
        AppBarTitle(titleText = "매장 문의•답변")
    }

    /**
     * Draws an 8dp-thick divider with 4dp padding above and below, so each separator row takes
     * 16dp of height.
     */
    val ItemSpacerSlot: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .padding(vertical = 4.dp),
            color = BrandColors.divider,
            thickness = 8.dp,
        )
    }

    val DividerSlot: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(100.dp)
                .background(BrandColors.background),
        )
    }
}
