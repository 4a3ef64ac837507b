/*
 * Renders one event of a lazy list as a product card labelled with its opening time, and skips
 * events that have no product.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.EventFilterType
import app.model.response.LandingEventZoning
import app.model.response.ProductZoning
import app.banner2.ProductCard
import java.text.SimpleDateFormat
import java.util.Calendar

class TradeListItem(
    private val trades: List<LandingEventZoning>,
    private val groups: List<LandingEventZoning>,
    private val referenceMillis: Long,
    private val mode: EventFilterType,
    private val onClick: (ProductZoning?) -> Unit,
    private val onLongClick: (ProductZoning?) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be within trades, because direct indexing throws otherwise.
        val item = trades[index]
        // The last-item check uses the size of groups, not trades, so the bottom spacing drops to
        // 0 only at groups' final position.
        val isLast = groups.size == index + 1
        // Returning here skips the whole card for an event without a product.
        val product = item.product ?: return
        val calendar = Calendar.getInstance().apply { timeInMillis = item.startTime }
        // Formats the start time as a 24-hour hour and minute in the device's default time zone,
        // for example "09:30 OPEN".
        val openLabel = "${SimpleDateFormat("HH:mm").format(calendar.time)} OPEN"
        val dayOffset = (item.startTime - referenceMillis) / 86400000
        val thumbnailUrl = item.imageUrl
        val promoText = item.text

        // The card gets 40dp of spacing below it, except for the last one. It always shows the
        // discount chip and passes both click callbacks through unchanged.
        ProductCard(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .padding(bottom = if (isLast) 0.dp else 40.dp),
            thumbnailUrl = thumbnailUrl,
            titleRes = item.title,
            product = product,
            openTimeText = openLabel,
            promoSymbolRes = promoText,
            showDiscountChip = true,
            mode = mode,
            onLongClick = onLongClick, onClick = onClick
        )
    }
}
