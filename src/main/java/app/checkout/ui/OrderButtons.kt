/*
 * Draws the bottom action bar of the checkout result: a divider, then two rounded buttons of equal
 * width side by side. The left button has a secondary background with orange text, and the right
 * button has the primary background with white text. Each button only calls its callback on click,
 * so navigation stays with the caller through orderDetailListener and continueShoppoingListener.
 * The caller's modifier comes first in the chain, so placement such as pinning to the screen
 * bottom is set from outside.
 */
package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.ui.compose.StyledText
import ui.typography.TypographyHelper.defaultTypography
import px.BrandColors
@Composable
fun OrderButtons(
    modifier: Modifier = Modifier,
    orderDetailListener: () -> Unit,
    continueShoppoingListener: () -> Unit
) {

    // wrapContentHeight makes the bar exactly as tall as its content: the divider, the 16 dp gap,
    // the 52 dp buttons and 16 dp of bottom padding, which is 85 dp with a 1 dp divider.
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().background(BrandColors.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {

        Divider(color = BrandColors.DividerColor)
        Spacer(Modifier.height(16.dp))

        // padding 16dp
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both boxes use weight(1f), so each takes half of the row. Padding comes after the
            // size and before background and clickable, so this 4 dp end padding and the right
            // box's 4 dp start padding shrink the painted area. That leaves an 8 dp gap between
            // the buttons, and clicks register only inside the painted area.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth()
                    .height(52.dp)
                    .weight(1f)
                    .padding(end = 4.dp)
                    .background(
                        BrandColors.SecondaryButtonBackground,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        orderDetailListener()
                    }
            ) {
                StyledText(
                    text = "주문 상세정보",
                    style = defaultTypography.heading3.copy(color = BrandColors.Orange)
                )
            }
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxWidth()
                    .height(52.dp)
                    .weight(1f)
                    .padding(start = 4.dp)
                    .background(
                        BrandColors.PrimaryButtonBackground,
                        RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        continueShoppoingListener()
                    }
            ) {
                StyledText(
                    text = "쇼핑 계속하기",
                    style = defaultTypography.heading3.copy(color = BrandColors.White)
                )
            }
        }
    }
}
