/*
 * Renders one product entry of an order detail list: the product item, an optional custom-order
 * cancel notice, and a row of action buttons built from the product's button strings. Each button
 * string is matched to an OrderButtonType entry, and Cancel entries are left out. Each rendered
 * button passes its type, the first-item flag, and the delivery, seller and product data on to the
 * click listener. The first, last and all-cancel flags only change what is passed down and how
 * much space sits below the row.
 */
package app.compose.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.model.response.DeliveryListData
import app.model.response.OrderDetailBean
import app.orderui.OrderDetailItem
import delivery.OrderButtonType
import seller.SellerEntity

@Composable
fun OrderDetailContent(
    deliveryData: DeliveryListData.DataEntity,
    orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData,
    isFirstItem: Boolean = false,
    sellerData: SellerEntity,
    isLastItem: Boolean = false,
    isSellerProduct: Boolean = false,
    sendOrderButtonClickListener: (OrderButtonType, Boolean, DeliveryListData.DataEntity, SellerEntity, OrderDetailBean.DeliveryStatus.DeliveryProductData) -> Unit,
    productImageClickListener: (OrderDetailBean.DeliveryStatus.DeliveryProductData, Boolean) -> Unit,
) {
    val buttons = orderDetailData.buttons
    // The notice shows only when the product is marked custom and its status code is exactly "10".
    // A null product yields false through the == true check.
    val isCustomMade = orderDetailData.product?.isCustomOrder == true && orderDetailData.statusCode == "10"

    Box {
        Column {
            OrderDetailItem(
                orderDetailData,
                isFirstItem,
                sellerData.name,
                isSellerProduct,
                productImageClickListener
            )

            if (isCustomMade) {
                CustomOrderCancelNotice()
            }

            // With no button strings, the whole button row is left out, padding included.
            if (buttons.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = when {
                                // The all-cancel flag is checked first, so a last item in an
                                // all-cancel delivery still gets 16dp rather than 0dp.
                                deliveryData.isAllCancelButton -> 16.dp
                                isLastItem -> 0.dp
                                else -> 20.dp
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A string matches an enum entry only if it equals that entry's lowercased
                    // name. A string with no match renders nothing.
                    buttons.forEachIndexed { index, btn ->
                        val buttonData =
                            OrderButtonType.values().firstOrNull { it.name.lowercase() == btn }
                        // The last entry gets no trailing spacer, while every other entry is
                        // followed by a 6dp white divider.
                        if (index == buttons.size - 1) {
                            // Each rendered button takes weight 1f, so the buttons split equally
                            // whatever width the fixed 6dp spacers leave.
                            buttonData?.let {
                                //마지막
                                if (it != OrderButtonType.Cancel) {
                                    //취소버튼 제외한 버튼에만 적용
                                    renderButton(
                                        Modifier.weight(1f),
                                        buttonData,
                                        isFirstItem,
                                        deliveryData,
                                        sellerData,
                                        orderDetailData,
                                        sendOrderButtonClickListener
                                    )
                                }
                            }
                        } else {
                            buttonData?.run {
                                if (this != OrderButtonType.Cancel) {
                                    //취소버튼 제외한 버튼에만 적용
                                    renderButton(
                                        Modifier.weight(1f),
                                        buttonData,
                                        isFirstItem,
                                        deliveryData,
                                        sellerData,
                                        orderDetailData,
                                        sendOrderButtonClickListener
                                    )
                                }
                            }
                            // The spacer is added for every entry except the last, even one that
                            // rendered no button, so a skipped Cancel still leaves a 6dp gap.
                            Divider(modifier = Modifier.width(6.dp), color = Color.White)
                        }
                    }
                }
            }
        }
    }
}
