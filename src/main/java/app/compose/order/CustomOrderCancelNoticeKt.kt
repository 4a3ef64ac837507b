/*
 * Draws a fixed notice strip telling the user that cancelling a custom-made order has to go
 * through the seller. The strip is a rounded, tinted box holding an icon and bold caption text,
 * set inside a white band.
 */
package app.compose.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
import com.zenvarel.R

@Composable
fun CustomOrderCancelNotice() {
    // The caption style is copied rather than changed, so the shared default typography stays as
    // it is.
    val typo = TypographyHelper.defaultTypography

    // Modifiers apply from the outside in. First comes the outer 16dp gap, then the white band
    // with its own 16dp sides and 8dp bottom, then the clip and the tint, so the rounded notice
    // sits inset within the white.
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            .background(Color.White)
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(size = 8.dp))
            .fillMaxWidth()
            .background(BrandColors.noticeBackground)
            .padding(horizontal = 12.dp, vertical = 11.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_default_line_r),
            contentDescription = "",
            modifier = Modifier.padding(end = 4.dp)
        )
        StyledText(
            text = "맞춤 제작 상품의 주문취소는 판매자에게 문의해 주세요.",
            style = typo.caption1.copy(
                color = BrandColors.noticeText,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
