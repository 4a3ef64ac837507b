package app.delivery.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.response.DeliveryDetailData
import app.model.response.DeliveryDetailOrder
import app.ui.infobar.ExpandableItem
import app.ui.infobar.ExpandableSection
import app.ui.infobar.InfoRow
import androidx.compose.ui.graphics.Color
import px.BrandColors
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData

/** The ordered products' section: folded or unfolded by the screen's state, a tap toggles it. */
@Composable
internal fun ProductInfoHeader(
    isUnFolded: Boolean,
    clickAdapter: () -> Unit,
    content: @Composable () -> Unit
) {
    ExpandableSection(
        expanded = isUnFolded,
        title = "주문상품",
        onHeaderClick = clickAdapter,
        content = content
    )
}

/** The service center's section (고객센터) with the held product's consult row. */
@Composable
internal fun ServiceCenterSection(screen: DeliveryDetailScreen, product: TextsData.DataEntity.ServiceCenterBean.ProductBean?) {
    CustomerServiceItemContent(screen, product)
}

/** The recipient and address section of the order on screen (nothing while it has no detail). */
@Composable
internal fun LazyItemScope.CustomerInfoSection(order: DeliveryDetailOrder) {
    val detail = order.detail ?: return
    with(ShippingInfoSection(detail)) { Content() }
}

/** The payment section of the order on screen (nothing while it has no detail). */
@Composable
internal fun LazyItemScope.PaymentInfoSection(order: DeliveryDetailOrder) {
    val detail = order.detail ?: return
    with(PaymentInfoSection(detail)) { Content() }
}

/** A line's extra info row: the summary's title and amount, unfolding to the line's refund summary. */
@Composable
internal operator fun ExpandableItem.invoke(
    selected: Boolean,
    label: String?,
    price: String?,
    content: @Composable () -> Unit
) = renderExpandable(selected, label, price, content)

/** The rows under a line's extra info. */
@Composable
internal fun ExtraInfoContent(extraInfo: DeliveryDetailData.DataBean.OrderDetailsBean.PaymentSummary) =
    PaymentSummaryContent2(extraInfo)

/** One info row of the shipping section: the title, then the value (in the given colour). */
@Composable
internal operator fun InfoRow.invoke(title: String?, value: String?, color: Color = BrandColors.defaultText) =
    renderRow(title, value, color)
