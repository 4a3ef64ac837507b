package app.delivery.detail

import androidx.compose.runtime.Composable
import app.ui.infobar.ExpandableSection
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
