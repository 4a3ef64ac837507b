/*
 * Draws the app's bottom footer as one vertical column. From top to bottom it shows a support
 * heading, a notice paragraph, a bordered call button, a footer text supplied by the view model
 * between two dividers, a row of three policy links, and a row of three social icons. Each
 * tappable element turns its tap into a navigation event and passes it to a single
 * WebNavigationHandler. The composable keeps no state of its own, and the only changing content is
 * the footer text read from MainViewModel.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvarel.R
import app.event.NavigationEvent2 as GlobalEvent
import app.page.MainViewModel
import app.extension.onClick as appClickable
import app.navigation.WebNavigationHandler
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import px.BrandColors
import app.ui.compose.StyledText
import typography.AppTypography
/** 앱 최하단 푸터 - 고객센터명, 전화번호, 회사정보, 약관링크, SNS 아이콘 */
@Composable
fun CustomerServiceFooter() {
    // The context is captured here so the call button's click lambda can read a string resource
    // later, when it runs outside composition.
    val context = LocalContext.current
    // Casting the current context to ViewModelStoreOwner ties the view model to that owner, so the
    // footer gets the same MainViewModel instance as other callers using that owner. The cast
    // throws ClassCastException if the context does not implement ViewModelStoreOwner.
    val mainViewModel = koinViewModel<MainViewModel>(
        viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner
    )
    // Koin resolves the handler from its graph, and every click handler below routes through this
    // one instance.
    val navigationHandler = get<WebNavigationHandler>()

    // The footer body text is read here, during composition, and passed unchanged to the middle
    // text block between the two dividers.
    val footer = mainViewModel.footer.value.text

    // The outer column paints the background behind every section. Its padding is 20dp at the top
    // and 90dp at the bottom.
    Column(
        modifier = Modifier
            .background(BrandColors.Background)
            .padding(top = 20.dp, bottom = 90.dp)
    ) {
        // 고객센터 안내 + 전화하기 버튼
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            StyledText(
                text = "예시몰 고객센터",
                style = AppTypography.heading.copy(
                    color = BrandColors.TextPrimary,
                    fontWeight = FontWeight(600)
                )
            )

            // The notice uses a tighter line height (15sp) than the footer body text (16sp).
            StyledText(
                text = "예시몰은 중개서비스 제공 또는 통신판매중개시스템의 제공자로서 상품의 주문, 배송, 환불 등에 대해서는 각 판매자에게 확인하셔야 빠른 답변을 받으실 수 있습니다.",
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                style = AppTypography.body.copy(
                    color = BrandColors.TextSecondary,
                    lineHeight = 15.sp
                )
            )

            // The whole full-width bordered row is the tap target, not just its label. On tap it
            // reads the number from resources and sends a GoToCallEvent with it, so the number
            // dialed comes from the resource, not from the label text shown.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, BrandColors.TextPrimary)
                    .appClickable(onClick = {
                        val phoneNumber = context.getString(R.string.zenvarel_call_number)
                        navigationHandler.onGlobalEvent(GlobalEvent.GoToCallEvent(phoneNumber))
                    }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StyledText(
                    text = "전화하기(0000-0000)",
                    modifier = Modifier.padding(start = 2.dp, top = 4.dp, bottom = 6.dp),
                    style = AppTypography.label.copy(
                        color = BrandColors.TextPrimary
                    )
                )
            }
        }

        // padding(16.dp) applies to all four sides, so the divider is inset 16dp from each edge
        // and has 16dp of space above and below it.
        Divider(
            modifier = Modifier.padding(16.dp),
            color = BrandColors.Line,
            thickness = 1.dp
        )
        // With fillMaxWidth the text wraps across the full width, minus the 16dp horizontal
        // padding.
        StyledText(
            text = footer,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            style = AppTypography.body.copy(
                color = BrandColors.TextSecondary,
                lineHeight = 16.sp
            )
        )
        // This second divider closes the footer-text block with the same 16dp inset as the first.
        Divider(
            modifier = Modifier.padding(16.dp),
            color = BrandColors.Line,
            thickness = 1.dp
        )

        // 이용약관 | 개인정보처리방침 | 사업자정보확인
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Only the text's own bounds respond to taps. Each link sends a fixed event object
            // that carries no arguments.
            StyledText(
                text = "이용약관",
                modifier = Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.TermsOfUse)
                }),
                style = AppTypography.label.copy(
                    color = BrandColors.TextLink
                )
            )
            // The separators use body style with no click handler, so taps between the links do
            // nothing.
            StyledText(
                text = " ㅣ ",
                style = AppTypography.body.copy(
                    color = BrandColors.Separator
                )
            )
            StyledText(
                text = "개인정보처리방침",
                modifier = Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.PrivacyPolicy)
                }),
                style = AppTypography.label.copy(
                    color = BrandColors.TextLink
                )
            )
            StyledText(
                text = " ㅣ ",
                style = AppTypography.body.copy(
                    color = BrandColors.Separator
                )
            )
            StyledText(
                text = "사업자정보확인",
                modifier = Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.BusinessInfo)
                }),
                style = AppTypography.label.copy(
                    color = BrandColors.TextLink
                )
            )
        }

        // The icons are spaced 12dp apart. Each one opens its profile page by passing an absolute
        // web address to GoToWebEvent.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Instagram
            Image(
                painterResource(R.drawable.svg_instagram_l), "instagram",
                Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.GoToWebEvent("https://www.instagram.com/example_mall"))
                })
            )
            Image(
                painterResource(R.drawable.svg_facebook_l), "facebook",
                Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.GoToWebEvent("https://www.facebook.com/example.mall"))
                })
            )
            Image(
                painterResource(R.drawable.svg_naverpost_l), "naverpost",
                Modifier.appClickable(onClick = {
                    navigationHandler.onGlobalEvent(GlobalEvent.GoToWebEvent("https://post.naver.com/example_mall"))
                })
            )
        }
    }
}
