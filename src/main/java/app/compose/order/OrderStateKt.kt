/*
 * Draws one row of an order's delivery status: the state name in bold and, for a finished item
 * that has a price value, an arrival note built from that value as a date. Every display choice
 * comes from the passed DeliveryProductData and the isCompleted flag, so nothing is kept between
 * recompositions.
 */
package app.compose.order

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.response.OrderDetailBean
import app.util.DateFormatter
import px.BrandColors
import ui.typography.TypographyHelper

@Composable
fun OrderStateRow(
        modifier: Modifier = Modifier,
        orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData,
        isCompleted: Boolean = false,
        orderStateName: String
) {
    val option: OrderDetailBean.DeliveryStatus.DeliveryProductData.Option? =
            orderDetailData.option
    val price = option?.price
    // All four conditions must hold for the arrival note; for example, isCompleted true with a
    // null option or an empty price string hides it.
    val isShowStateCompleted = isCompleted &&
            option != null &&
            !price.isNullOrEmpty() &&
            orderDetailData.isDone

    Row(modifier = modifier.fillMaxWidth().height(50.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        val typography = TypographyHelper.defaultTypography
        val textStyle = typography.subtitle1.copy(
                color = BrandColors.orderStateText,
                fontWeight = FontWeight.Bold
        )
        Text(text = orderStateName,
                style = textStyle
        )
        if (isShowStateCompleted) {
            // The price string is converted with toLong and given to DateFormatter.formatDate, and
            // the Korean suffix reads "arrival complete"; the 0L fallback only covers a null
            // price, which the guard above already excludes.
            Text(text = "${DateFormatter.formatDate(price?.toLong() ?: 0L)} 도착 완료",
                    modifier = Modifier.padding(start = 10.dp),
                    style = typography.button3.copy(
                            color = BrandColors.arrivalText
                    )
            )
        }
    }
}
