/*
 * Builds the customer-center page's parts: a bold section title, a line of consulting hours, a row
 * of two contact buttons and the seller-entry block. Every button is one private ContactButton: a
 * rounded, filled, clickable row of an icon and a label that takes an equal share of its Row
 * through weight. Callers own the click handlers, and the seller block also takes the admin's
 * text, which may be null.
 */
package customercenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.servicecenter.ConsultingTimeText
import app.ui.compose.StyledText
import com.zenvarel.R
import px.BrandColors
import ui.typography.TypographyHelper

// The customer-center page's parts, in the look of My page's contact block (app.home.banner.ContactButtons).

@Composable
fun CustomerCenterTitle(text: String, modifier: Modifier = Modifier) {
    StyledText(
        text = text,
        modifier = modifier,
        style = TypographyHelper.defaultTypography.body1.copy(color = BrandColors.TextPrimary, fontWeight = FontWeight.Bold)
    )
}

/** One line of the consulting hours. */
@Composable
fun CustomerCenterInfoText(text: String) = ConsultingTimeText(text)

/** Kakao chat and phone call, side by side. */
@Composable
fun RowScope.CustomerCenterButtons(onClick: () -> Unit, onKakao: () -> Unit) {
    // Each button has weight 1f, so the two split the row in halves. The 4dp end and start
    // paddings leave an 8dp gap between them.
    ContactButton(R.drawable.ic_kakao_fill, "카카오 상담", Color(0xFFFEE500), Modifier.padding(end = 4.dp), onKakao)
    ContactButton(R.drawable.ic_call_fill, "전화 상담", BrandColors.ButtonGray, Modifier.padding(start = 4.dp), onClick)
}

@Composable
private fun RowScope.ContactButton(icon: Int, text: String, background: Color, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes before clip and background, so its padding stays outside the
    // rounded fill and is not clickable.
    Row(
        modifier = Modifier
            .height(34.dp)
            .weight(1f)
            .then(modifier)
            .clip(RoundedCornerShape(4.dp))
            .background(background)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no content description because the label beside the icon names the button.
        Image(painter = painterResource(icon), contentDescription = null)
        StyledText(
            text = text,
            modifier = Modifier.padding(start = 4.dp),
            style = TypographyHelper.defaultTypography.body1.copy(color = BrandColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        )
    }
}

/** Seller entry: the admin's text, an inquiry button and the privacy policy link. */
@Composable
fun SellerEntrySection(text: String?, onClick: () -> Unit, onLinkClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CustomerCenterTitle(text = "입점 문의", modifier = Modifier.padding(bottom = 4.dp))
        // A null text shows as an empty hours line rather than removing the line.
        CustomerCenterInfoText(text = text ?: "")
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // Alone in its Row with weight 1f, this button spans the whole width.
            ContactButton(R.drawable.ic_kakao_fill, "입점 상담", Color(0xFFFEE500), Modifier, onClick)
        }
        // The top padding comes before clickable, so only the text opens the link, not the 12dp
        // gap above it.
        StyledText(
            text = "개인정보처리방침",
            modifier = Modifier.padding(top = 12.dp).clickable(onClick = onLinkClick),
            style = TypographyHelper.defaultTypography.caption1.copy(color = BrandColors.textSecondary, textDecoration = TextDecoration.Underline)
        )
    }
}
