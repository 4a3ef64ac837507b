/*
 * Draws one full-width cancel-order button inside a white card with rounded bottom corners, and
 * passes the given delivery entry to clickListener when the button is tapped. A remembered
 * interaction source feeds both the click handler and the isPressed flag. While a press is held,
 * that flag darkens the button with a faint overlay and fades its label.
 */
package app.compose.order

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.noRippleClickable
import px.BrandColors
import app.model.response.DeliveryListData.DataEntity
import ui.typography.TypographyHelper
import app.ui.compose.StyledText
@Composable
fun renderCancelButton(deliveryData: DataEntity, clickListener: (DataEntity) -> Unit) {
    // Remembered so the same source survives recomposition; the clickable emits press events into
    // it, and collectIsPressedAsState reads them back as isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A press draws a faint translucent black over the button; otherwise nothing extra is drawn.
    val color = if (isPressed) Color(0x0D000000) else Color.Transparent
    val shape = RoundedCornerShape(8.dp)
    // Modifier order sets the layout: the first padding, 12dp clip and white background make the
    // card, and the inner padding insets the button, so height(36.dp) sizes only the button and
    // the card is 36 + 16 + 20 = 72dp tall; the clickable follows the 8dp clip, so only the button
    // area takes taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
            .background(Color.White)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(36.dp)
            .clip(shape)
            .background(BrandColors.lightBackground)
            .noRippleClickable(interactionSource) {
                clickListener(deliveryData)
            }
            .background(color, shape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            "주문취소",
            modifier = Modifier.alpha(if (isPressed) 0.7f else 1.0f),
            style = TypographyHelper.defaultTypography.button2.copy(
                color = BrandColors.primary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

}
