/*
 * Draws the coupon page's bottom action: a white full-width strip with 16 dp padding around a 52
 * dp rounded button. The button's text and whether it can be pressed both come from the given
 * ButtonState.
 */
package app.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.button.ButtonState
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * The coupon page's bottom button: its text and whether it can be pressed come from the view
 * model's ButtonState.
 */
@Composable
fun CouponApplyButton(
    modifier: Modifier,
    buttonState: ButtonState,
    clickApplyListener: () -> Unit,
) {
    // The caller's modifier goes on the outer strip, so placement such as bottom alignment applies
    // to the padded area, not to the inner button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(BrandColors.White)
            .padding(16.dp)
    ) {
        // enable drives both the fill colour and clickable(enabled). A disabled button looks
        // greyed and ignores taps, while its text stays white in either state.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(
                    if (buttonState.enable) BrandColors.Black else BrandColors.disabled,
                    RoundedCornerShape(8.dp)
                )
                .clickable(enabled = buttonState.enable, onClick = clickApplyListener),
            contentAlignment = Alignment.Center
        ) {
            // The label is always the state's text; nothing here swaps it when the button is
            // disabled.
            StyledText(
                text = buttonState.text,
                style = TypographyHelper.defaultTypography.button1.copy(color = BrandColors.White)
            )
        }
    }
}
