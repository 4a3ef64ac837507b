/*
 * Draws the checkout consent block: an agree-to-all row, a divider, then three required term rows,
 * each driven by a PrivacyState flag. The composables hold no state of their own. Each tap passes
 * the term and its currently shown checked value to the caller's listener, which must work out and
 * store the new value so that recomposition redraws the marks. Each detail link passes only its
 * term to a second listener.
 */
package app.privacy.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ui.typography.TypographyHelper.defaultTypography as BdsTypography
import app.extension.onClick as clickableArea
import app.checkout.state.PrivacyState
import px.BrandColors
import app.ui.component.DrawCheckBox
import app.ui.compose.StyledText
import com.zenvarel.R

/**
 * The left Row takes weight 1f, which pushes the detail link to the right edge at its natural
 * width. A tap anywhere in that left area, on the icon or on the text, counts as a toggle.
 */
@Composable
fun PrivacyAgreementItem(
    modifier: Modifier = Modifier,
    text: String,
    term: PrivacyAgreeType,
    checked: Boolean,
    onCheckedChange: (PrivacyAgreeType, Boolean) -> Unit,
    onDetailClick: (PrivacyAgreeType) -> Unit
) {
    Row(modifier = modifier) {
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(Alignment.Start)
                .clickableArea {
                    // Reports the current state; the listener decides the new value
                    onCheckedChange(term, checked)
                }
        ) {
            // The icon is only a tint switch, with no separate checked drawable: checked true
            // gives BrandColors.main and false gives BrandColors.gray_muted.
            Image(
                painter = painterResource(R.drawable.ic_check_line_r),
                contentDescription = "약관 동의 아이콘",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(
                    if (checked) BrandColors.main else BrandColors.gray_muted
                )
            )
            StyledText(
                text = text,
                modifier = Modifier.padding(start = 10.dp),
                style = BdsTypography.body2
            )
        }
        // This is a separate click area outside the weighted Row, so tapping it opens the detail
        // and does not toggle the term.
        StyledText(
            text = "보기",
            modifier = Modifier
                .wrapContentWidth(Alignment.End)
                .clickableArea {
                    // Only the term is sent, with no checked value, because viewing the detail
                    // does not change consent.
                    onDetailClick(term)
                },
            style = BdsTypography.caption1.copy(
                color = BrandColors.link,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

@Composable
fun PrivacyConsentContent(
    privacyState: PrivacyState,
    privacyAgreeClickListener: (PrivacyAgreeType, Boolean) -> Unit,
    goToPrivacyAgreeListener: (PrivacyAgreeType) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The row and the checkbox both send PrivacyAgreeType.ALL with the current isAgreeAllTerms, not
        // a new value. The listener must work out the new value for the whole set.
        Row(
            modifier = Modifier
                .padding(top = 20.dp)
                .clickableArea {
                    privacyAgreeClickListener(PrivacyAgreeType.ALL, privacyState.isAgreeAllTerms)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The mark shows isAgreeAllTerms as stored. It is not derived here from the three item
            // flags, so the state owner has to keep it consistent with them.
            DrawCheckBox(
                checked = privacyState.isAgreeAllTerms,
                checkedListener = {
                    privacyAgreeClickListener(PrivacyAgreeType.ALL, privacyState.isAgreeAllTerms)
                }
            )

            // fillMaxWidth lets the label take the rest of the row, so the clickable row spans the
            // full width and not just the checkbox and text.
            StyledText(
                text = "구매조건/약관 및 개인정보 이용에 모두 동의합니다.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                style = BdsTypography.subtitle1.copy(
                    color = BrandColors.main,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        Divider(
            modifier = Modifier.padding(vertical = 20.dp),
            color = BrandColors.divider
        )

        // All three rows share the same two listeners and differ only in term, flag, label and
        // padding, so the listener must branch on term to update the right flag. The 4.dp bottom
        // padding here and the 4.dp top padding on the next row leave 8.dp between rows.
        PrivacyAgreementItem(
            modifier = Modifier.padding(bottom = 4.dp),
            text = "예시몰 약관 동의 (필수)",
            term = PrivacyAgreeType.TERMS,
            checked = privacyState.isAgreeShopTerms,
            onCheckedChange = privacyAgreeClickListener,
            onDetailClick = goToPrivacyAgreeListener
        )
        PrivacyAgreementItem(
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            text = "개인정보 수집 및 이용에 대한 안내 (필수)",
            term = PrivacyAgreeType.PRIVACY_COLLECT,
            checked = privacyState.isAgreePrivacyCollect,
            onCheckedChange = privacyAgreeClickListener,
            onDetailClick = goToPrivacyAgreeListener
        )
        // The last row has only top padding, so the block ends with no extra bottom space.
        PrivacyAgreementItem(
            modifier = Modifier.padding(top = 4.dp),
            text = "구매 조건 및 개인정보 제3자 제공 (필수)",
            term = PrivacyAgreeType.THIRD_PARTY,
            checked = privacyState.isAgreeThirdParty,
            onCheckedChange = privacyAgreeClickListener,
            onDetailClick = goToPrivacyAgreeListener
        )
    }
}
