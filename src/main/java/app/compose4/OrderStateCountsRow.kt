/*
 * Renders a full-width row of order-state cells from the first five entries of orderStateCounts,
 * each given equal weight so the cells share the width evenly. Tapping a cell passes that entry's
 * code and label to orderStateClickListener. Entries past index 4 are never drawn, and only the
 * cell at index 4 hides its trailing arrow.
 */
package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.OrderStatus

@Composable
fun drawOrderStateCountsRow(orderStateCounts: List<OrderStatus>, orderStateClickListener: (code: Int?, label: String) -> Unit) {

    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // A list of three entries gives three cells, and the third still shows an arrow, since
        // only index 4 hides it.
        for (index in 0..4) {
            // getOrNull skips indices beyond a short list instead of throwing.
            val data = orderStateCounts.getOrNull(index) ?: continue
            drawOrderStateItem(
                modifier = Modifier.weight(1f),
                title = data.label,
                count = data.count,
                hideArrow = index == 4,
                orderStateClickListener = {
                    orderStateClickListener(data.code, data.label)
                },
            )
        }
    }
}
