package app.compose.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.response.OrderTemporaryData

/** OrderTypeLabel as the order detail page calls it (`deliveryType = ...`). */
@Composable
fun OrderTypeLabel(
    deliveryType: OrderTemporaryData.DataEntity.DeliveryType,
    modifier: Modifier = Modifier,
) = OrderTypeLabel(modifier = modifier, type = deliveryType)
