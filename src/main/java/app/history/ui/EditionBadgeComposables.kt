/*
 * Supplies a lazy-list item lambda that draws the "EDITION" badge row, with its icon, through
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

object EditionBadgeComposables {

    /**
     * Height is applied before padding, so the 12 dp vertical padding sits inside the fixed 66 dp,
     * leaving 42 dp for the badge content.
     */
    val editionBadge: @Composable LazyItemScope.() -> Unit = {
        BadgeSection(
            modifier = Modifier
                .height(66.dp)
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .fillMaxWidth(),
            text = "EDITION",
            iconRes = R.drawable.ic_program_edition_l_black_24
        )
    }
}
