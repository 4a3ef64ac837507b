/*
 * Draws the header row of the inquiry form, with a bold title on the left and the secret-inquiry
 * checkbox on the right, pushed apart by SpaceBetween. The checkbox shows state.isSecret. A click
 * sends PrivateInquiryButtonClick through the screen's view model. This row never writes isSecret
 * itself, so the box changes only after the value is updated elsewhere.
 */
package app.obnovio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import app.compose.common.CheckFilterItem
import app.ui.compose.StyledText
import px.BrandColors as AppColors
import typography.AppTypography
@Composable
fun LazyItemScope.InquiryBodyContent(viewModel: ObnoVioScreen, state: InquiryState) {
    // The two padding calls add up, leaving 32dp above the content (16 + 16) and 16dp on the left,
    // right and bottom.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 문의 내용 작성 타이틀
        StyledText(
            "문의 내용 작성",
            style = AppTypography.title.copy(color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        )

        // 비밀글 문의 체크박스
        CheckFilterItem(
            defaultFilterClickListener = PrivateInquiryClickHandler(viewModel),
            checked = state.isSecret.value,
            checkedIcon = R.drawable.ic_check_box_l_pink500_24,
            uncheckedIcon = R.drawable.ic_check_box_l_gray200_24,
            text = "",
            enabled = true,
        )
    }
}
