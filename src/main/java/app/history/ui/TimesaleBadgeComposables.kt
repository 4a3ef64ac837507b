/*
 * Provides a lazy-list item lambda that draws the "TIMESALE" badge row, with its icon, through
 * BadgeSection.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenvarel.R

object TimesaleBadgeComposables {

    /**
     * Height comes before padding, so the 12 dp vertical padding falls inside the fixed 66 dp.
     * Horizontal padding is 16 dp here, against 20 dp in the edition badge.
     */
    val timesaleBadge: @Composable LazyItemScope.() -> Unit = {
        BadgeSection(
            modifier = Modifier
                .height(66.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            text = "TIMESALE",
            iconRes = R.drawable.ic_program_timesale_l_black_24
        )
    }
}
