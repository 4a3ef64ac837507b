package app.orderui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.order.OrderStateRow
import app.compose.product.OrderProductItem
import app.model.response.OrderDetailBean
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

/**
 * One ordered line of the order list: the store name above a store's first line, the line's state,
 * then the product image (a tap reports the line) with its name, option and quantity.
 */
@Composable
fun OrderDetailItem(
    orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData,
    isFirstItem: Boolean,
    sellerName: String?,
    isSellerProduct: Boolean,
    productImageClickListener: (OrderDetailBean.DeliveryStatus.DeliveryProductData, Boolean) -> Unit,
) {
    val typography = TypographyHelper.defaultTypography
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        if (isFirstItem && !sellerName.isNullOrEmpty()) {
            StyledText(sellerName, modifier = Modifier.padding(top = 16.dp), style = typography.subtitle1)
        }
        OrderStateRow(orderDetailData = orderDetailData, orderStateName = orderDetailData.statusName.orEmpty())
        OrderProductItem(orderDetailData, false, null, { productImageClickListener(orderDetailData, isSellerProduct) }, Modifier)
    }
}
