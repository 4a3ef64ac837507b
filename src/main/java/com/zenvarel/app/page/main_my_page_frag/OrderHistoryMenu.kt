/*
 * Draws one full-width tappable row with two lines of styled text on the left and a gray
 * right-arrow icon on the right. Tapping the row runs the caller's listener, and the row keeps no
 * state of its own.
 */
package com.zenvarel.app.page.main_my_page_frag

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun OrderHistoryMenu(onClickListener: () -> Unit) {
    val typo = TypographyHelper.defaultTypography

    // Because padding comes before clickable, the tap and ripple area is the content region inside
    // the 16dp inset, not the outer edge of the box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { onClickListener() },
    ) {
        // The text column and the arrow image are both direct children of the Box and are placed
        // separately, one at CenterStart and one at CenterEnd, so each is centered vertically.
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            // The first line adds 2dp of bottom padding and the second adds 2dp of top padding,
            // which leaves a 4dp gap between them.
            StyledText(
                text = "(구)서울스토어 주문/배송 조회",
                style = typo.body2.copy(
                    color = BrandColors.textMedium
                ),
                modifier = Modifier.padding(bottom = 2.dp)
            )
            StyledText(
                text = "23년 2월 15일 이전 내역을 확인할 수 있어요.",
                style = typo.body4.copy(
                    color = BrandColors.grayContrast
                ),
                modifier = Modifier.padding(top = 2.dp)
            )
        }
        // The modifier places the image at the box's end, and alignment = CenterEnd also places
        // the painter at the end within the image's own bounds.
        Image(
            modifier = Modifier.align(Alignment.CenterEnd),
            painter = painterResource(id = R.drawable.ic_arrow_right_l_gray500_24),
            contentDescription = "section arrow",
            alignment = Alignment.CenterEnd,
        )
    }
}
