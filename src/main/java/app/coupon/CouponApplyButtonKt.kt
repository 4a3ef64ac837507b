/*
 * Draws a full-width row with a two-line prompt at the start and a compact apply button at the
 * end. Both the prompt text and the button colors depend on isApplied. A click goes straight to
 * the caller's listener.
 */
package app.coupon

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun CouponApplyButton(
  isApplied: Boolean,
  clickApplyListener: () -> Unit,
) {
  // Remembered so the same source survives recomposition, and handed to the Button below so its
  // press state can be read here.
  val interactionSource = remember { MutableInteractionSource() }
  // Becomes true while the button is held down, and each change recomposes this function.
  val isPressed by interactionSource.collectIsPressedAsState()
  val pressedBackgroundColor = if (isPressed) Color(0xFFE6E7E9) else BrandColors.defaultBackground
  // Example: isApplied = true gives an accent background with onAccent text, while false gives an
  // onAccent background with primaryText text.
  val buttonBackgroundColor = if (isApplied) BrandColors.accent else BrandColors.onAccent
  val buttonContentColor = if (isApplied) BrandColors.onAccent else BrandColors.primaryText
  // Picks one of two fixed messages, each split onto two lines by the newline.
  val title = if (isApplied) {
    "현재 최대 할인으로\n적용되어 있어요."
  } else {
    "최대 할인 쿠폰으로\n바로 적용할까요?"
  }
  // A Box stacks its children, so only the CenterStart and CenterEnd alignments keep the title and
  // the button apart.
  Box(
    modifier = Modifier.fillMaxWidth().padding(
      horizontal = 20.dp,
      vertical = 24.dp
    ),
    contentAlignment = Alignment.Center,
  ) {
    // Copies the shared title typography and overrides only the color and a 28.sp line height for
    // the two lines.
    StyledText(
      text = title,
      modifier = Modifier.align(Alignment.CenterStart),
      style = TypographyHelper.styles.title.copy(
        color = BrandColors.titleText,
        lineHeight = 28.sp
      )
    )
    // All five elevation states are set to zero, so the button stays flat even while pressed.
    Button(
      onClick = { clickApplyListener() },
      modifier = Modifier.wrapContentSize().align(Alignment.CenterEnd),
      interactionSource = interactionSource,
      elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 0.dp,
        disabledElevation = 0.dp,
        hoveredElevation = 0.dp,
        focusedElevation = 0.dp
      ),
      shape = RoundedCornerShape(8),
      contentPadding = PaddingValues(24.dp, 13.dp, 24.dp, 13.dp),
      colors = ButtonDefaults.buttonColors(
        backgroundColor = buttonBackgroundColor
      )
    ) {
      StyledText(
        text = "쿠폰 적용하기",
        color = buttonContentColor,
      )
    }
  }
}
