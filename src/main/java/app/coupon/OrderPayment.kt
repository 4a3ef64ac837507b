/*
 * Draws the bottom order button of the payment screen. A full-width column holds a divider, a 16
 * dp gap and a black 52 dp box with rounded corners. The box's click runs the listener the caller
 * passes in, so the caller decides what ordering does.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper
@Composable
fun orderButton(orderPaymentListener: () -> Unit) {
    // The 16 dp padding on every side keeps the divider and the button away from the screen edges.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        Divider(color = BrandColors.Divider, thickness = 1.dp)
        // Padding on an empty Spacer adds 16 dp of height between the divider and the button.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        // The background is drawn before the click modifier, and the whole 52 dp box, not just the
        // label, answers taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(color = BrandColors.Black, shape = RoundedCornerShape(8.dp))
                .clickable(onClick = orderPaymentListener),
            contentAlignment = Alignment.Center
        ) {
            // The label is fixed text in the button1 style, changed to white so it shows against
            // the black box.
            StyledText(
                text = "주문하기",
                style = TypographyHelper.defaultTypography.button1.copy(
                    color = BrandColors.White
                )
            )
        }
    }
}
