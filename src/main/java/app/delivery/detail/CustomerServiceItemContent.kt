/*
 * Draws the customer-service area as an expandable section titled 고객센터 whose body is
 * KakaoConsultRowContent.
 */
package app.delivery.detail

import androidx.compose.runtime.Composable
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import app.ui.infobar.ExpandableSection

@Composable

fun CustomerServiceItemContent(deliveryDetailViewModel: DeliveryDetailScreen, heldProduct: TextsData.DataEntity.ServiceCenterBean.ProductBean?) {
    // The open state is serviceCenterExpanded passed through resolveState and cast to Boolean?,
    // and each toggle only calls BookmarkProductState on the screen.
    ExpandableSection(
        expanded = deliveryDetailViewModel.resolveState(deliveryDetailViewModel.viewModel.uiState().serviceCenterExpanded) as Boolean?,
        title = "고객센터",
        onToggle = {
            deliveryDetailViewModel.BookmarkProductState()
        },
        content = { // 펼쳐진 내용을 렌더링하는 Composable 람다
            KakaoConsultRowContent(
                heldProduct,
                deliveryDetailViewModel
            )
        }
    )
}
