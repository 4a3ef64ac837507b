/*
 * Provides a lazy-list item lambda that renders a full-width "PROMOTION" section title.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import component.SectionTitle

object PromotionBadgeComposables {

    /**
     * No fixed height is set, so the row's size follows the title plus 24 dp of padding above and
     * below.
     */
    val promotionBadge: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            text = "PROMOTION"
        )
    }
}
