/*
 * Composes the My Page menu as either a lone FAQ row or the full sectioned menu, chosen by
 * isFaqOnly. Every row is drawn by drawMenuItemRow and hands its MyPageListState value to the one
 * shared menuItemClickListener, so the caller decides what each tap does.
 */
package app.home.banner

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose4.TitleText
import app.compose4.drawMenuItemRow
import com.zenvarel.R
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType as MyPageListState
import px.BrandColors
@Composable
internal fun MyPageMenu(
    isFaqOnly: Boolean,
    menuItemClickListener: (MyPageListState) -> Unit
) {
    // The short variant draws no dividers or titles, and styles its Faq row with
    // BrandColors.faqTitle, FontWeight.D and its own icon; the full menu sends the same Faq state,
    // so the listener cannot tell which variant was tapped.
    if (isFaqOnly){
        drawMenuItemRow(
            title = "자주 하는 질문",
            state = MyPageListState.Faq,
            iconRes = R.drawable.ic_faq_line_r,
            textColor = BrandColors.faqTitle,
            fontWeight = FontWeight.D,
            clickListener = menuItemClickListener
        )
    }else {
        // The full menu has three groups, each opened by a TitleText; only the first two are
        // preceded by a divider.
        HorizontalDivider(thickness = 4.dp, color = Color.c)
        // 고객센터
        TitleText(text = "고객센터")

        // 판매자문의답변
        drawMenuItemRow(
            title = "판매자 문의 답변",
            state = MyPageListState.CustomerCenter,
            iconRes = R.drawable.ic_inquiry_line_l_gray800_24,
            clickListener = menuItemClickListener
        )

        // 자주하는 질문
        drawMenuItemRow(
            title = "자주 하는 질문",
            state = MyPageListState.Faq,
            iconRes = R.drawable.ic_faq_line_l_gray800_24,
            clickListener =  menuItemClickListener
        )

        // This thicker 8dp divider splits the first group from the Invitation group, while the
        // Setting group follows directly with no divider.
        HorizontalDivider(thickness = 8.dp, color = BrandColors.divider)
        TitleText(text = "리워드")
        drawMenuItemRow(
            title = "친구 초대",
            state = MyPageListState.Invitation,
            iconRes = R.drawable.ic_invite_line_l_gray800_24,
            clickListener =  menuItemClickListener
        )
        TitleText(text = "서비스")
        drawMenuItemRow(
            title = "설정",
            state = MyPageListState.Setting,
            iconRes = R.drawable.ic_setting_line_r_l_gray800_24,
            clickListener =  menuItemClickListener
        )
    }
}
