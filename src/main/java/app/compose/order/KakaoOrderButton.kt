/*
 * Draws one order action button whose label and fill depend on the button type's ordinal, and
 * passes every argument it was given to clickListener on tap. The when block picks either a plain
 * name or an annotated label with any inline icon, and sets isFilled, which chooses a primary
 * background with white text or a light background with primary text. A remembered interaction
 * source supplies the pressed state that adds a faint overlay and fades the label.
 */
package app.compose.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.noRippleClickable
import px.BrandColors
import app.model.response.DeliveryListData.DataEntity
import app.model.response.OrderDetailBean.DeliveryStatus
import ui.typography.TypographyHelper
import app.ui.compose.StyledAnnotatedText
import app.ui.compose.StyledText
import com.zenvarel.R
import delivery.OrderButtonType
import seller.SellerEntity

@Composable
fun renderButton(
    modifier: Modifier,
    buttonType: OrderButtonType,
    isSelected: Boolean,
    deliveryData: DataEntity,
    sellerEntity: SellerEntity,
    orderDetailsEntity: DeliveryStatus.DeliveryProductData,
    clickListener: (OrderButtonType, Boolean, DataEntity, SellerEntity, DeliveryStatus.DeliveryProductData) -> Unit
) {
    // annotatedText and inlineContent start empty and are filled only by the branches that build a
    // rich label; they are read only when btnName ends up empty.
    var annotatedText = AnnotatedString("")
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    var inlineContent: Map<String, InlineTextContent> = emptyMap()
    var btnName = buttonType.buttonName
    // Declared without a value, so the compiler requires every branch of the when below to assign
    // it exactly once.
    val isFilled: Boolean

    // The button type's ordinal selects the label: Kakao icon label, review reward label, or plain name
    when (buttonType.ordinal) {
        1 -> {
            // A 14sp square placeholder, matching the 14sp span font size, reserves room in the
            // text for the icon image, centered on the line.
            val kakaoIcon = InlineTextContent(
                Placeholder(14.sp, 14.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                Image(painter = painterResource(R.drawable.ic_kakao), contentDescription = null)
            }
            // This key must match the one passed to appendInlineContent, or the placeholder gets
            // no content to draw.
            inlineContent = mapOf("kakaoIconDrawable" to kakaoIcon)
            annotatedText = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    appendInlineContent("kakaoIconDrawable")
                    append(btnName)
                }
            }
            isFilled = false
            // Cleared after being appended to the annotated text, so the rendering below takes the
            // annotated path with the icon.
            btnName = ""
        }
        3 -> {
            // Builds three white 14sp spans with only the amount bold; for example a
            // maxReviewPoint of 500 yields a bold "500원" between the two regular parts.
            annotatedText = buildAnnotatedString {
                withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                    append("리뷰쓰고 최대 ")
                }
                withStyle(SpanStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    append("${orderDetailsEntity.maxReviewPoint}원")
                }
                withStyle(SpanStyle(color = Color.White, fontSize = 14.sp)) {
                    append("받기")
                }
            }
            isFilled = true
        }
        // Ordinal 5 keeps the plain name in the filled style; every other ordinal not matched
        // above gets the light style.
        5 -> isFilled = true
        else -> isFilled = false
    }

    val shape = RoundedCornerShape(8.dp)
    val color = if (isFilled) BrandColors.primary else BrandColors.lightBackground // 컬러 적용
    val textColor = if (isFilled) Color.White else BrandColors.primary
    // Painted by the background after the clickable, over the base color inside the same clip, so
    // a press darkens filled and light buttons alike.
    val pressedColor = if (isPressed) Color(0x0D000000) else Color.Transparent

    Row(
        modifier = modifier
            .height(36.dp)
            .clip(shape)
            .background(color)
            .noRippleClickable(interactionSource) {
                // isSelected plays no part in drawing here; it is only passed through to the
                // listener with the other inputs.
                clickListener(buttonType, isSelected, deliveryData, sellerEntity, orderDetailsEntity)
            }
            .background(pressedColor),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only an empty btnName reaches the annotated branch; branch 1 empties it, while other
        // branches keep buttonType.buttonName.
        if (btnName.isNotEmpty()) {
            StyledText(
                btnName,
                modifier = Modifier.wrapContentSize().alpha(if (!isPressed) 1.0f else 0.7f),
                style = TypographyHelper.defaultTypography.button2.copy(
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            StyledAnnotatedText(
                annotatedText,
                modifier = Modifier.wrapContentSize().alpha(if (!isPressed) 1.0f else 0.7f),
                style = TypographyHelper.defaultTypography.button2.copy(
                    color = textColor,
                    textAlign = TextAlign.Center
                ),
                inlineContent = inlineContent
            )
        }
    }
}
