/*
 * Renders the inquiry input area inside a lazy list item: a bordered text field 100dp high bound
 * to state.inquiryText, a product-inquiry button below it, and a divider. Edits are sent as events
 * through InquiryTextChangeHandler rather than written into state, so new text appears only after
 * inquiryText is updated. For guests the field is disabled, and a click on it sends the login
 * event instead. The button sends ProductInquiryButtonClick.
 */
package app.obnovio

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import app.page.qna.ProductInquiryButton
import app.extension.onClick as noRippleClickable
import px.BrandColors as AppColors
import typography.AppTypography
@Composable
fun LazyItemScope.InquiryContent(
    viewModel: ObnoVioScreen,
    state: InquiryState,
    focusRequester: FocusRequester
) {

    // Read once per composition, so the enabled flag and the guest click handler always agree on
    // whether the user is a guest.
    val isGuest = viewModel.viewModel.isGuest

    // Captured for the decoration box, so the placeholder check uses the same text the field
    // displays.
    val inquiryTextValue = state.inquiryText.value

    // 문의 내용 입력 필드 (비로그인 상태에서는 비활성화되고 클릭 시 로그인 이벤트 전송)
    BasicTextField(
        value = state.inquiryText.value,
        onValueChange = InquiryTextChangeHandler(viewModel),
        modifier = Modifier
            .focusRequester(focusRequester)
            .padding(horizontal = 16.dp)
            .noRippleClickable(onClick = InquiryGuestClickHandler(isGuest, viewModel))
            .border(1.5.dp, AppColors.Border, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        enabled = !isGuest,
        textStyle = AppTypography.body.copy(color = AppColors.TextPrimary),
        decorationBox = { innerTextField ->
            InquiryTextFieldContent(inquiryTextValue, innerTextField)
        }
    )

    // 상품 문의 버튼
    ProductInquiryButton(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(AppColors.Background)
            .padding(vertical = 13.dp),
        onClick = ProductInquiryClickHandler(viewModel)
    )

    Divider(thickness = 1.dp, color = AppColors.Background)
}
