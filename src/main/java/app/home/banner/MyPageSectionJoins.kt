package app.home.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.response.OrderStatus
import app.ui.compose.StyledText
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType
import px.BrandColors

/**
 * The My page sections' calls in the forms they are written in: a menu row, a group title, the
 * order step counts, the cancel and exchange/refund row, the review bubble; R8's names of the
 * normal weight and the divider colour.
 */
val FontWeight.Companion.D: FontWeight get() = FontWeight.Normal

val Color.Companion.c: Color get() = Color.White

@Composable
internal fun drawMenuItemRow(
    title: String,
    state: MyPageMenuItemType,
    iconRes: Int? = null,
    textColor: Color = BrandColors.DefaultText,
    fontWeight: FontWeight = FontWeight.Normal,
    clickListener: (MyPageMenuItemType) -> Unit,
) = app.compose4.drawMenuItemRow(
    title = title,
    menuItemType = state,
    iconRes = iconRes,
    textColor = textColor,
    fontWeight = fontWeight,
    menuItemClickListener = clickListener,
)

@Composable
internal fun TitleText(text: String) = app.compose4.TitleText(text)

@Composable
internal fun drawOrderStateCountsRow(orderStateCounts: List<OrderStatus>, orderStateClickListener: (Int, String) -> Unit) =
    app.compose4.drawOrderStateCountsRow(orderStateCounts) { code, label -> orderStateClickListener(code ?: 0, label) }

/** The cancel and exchange/refund steps with their pending counts; a tap opens that step's orders. */
@Composable
internal fun OrderActionRow(
    firstCode: Int,
    firstLabel: String,
    firstPending: Int,
    secondCode: Int,
    secondLabel: String,
    secondPending: Int,
    orderStateClickListener: (Int, String) -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        StyledText(
            text = "$firstLabel $firstPending",
            modifier = Modifier.clickable { orderStateClickListener(firstCode, firstLabel) },
            fontSize = 13.sp,
        )
        StyledText(
            text = "$secondLabel $secondPending",
            modifier = Modifier.clickable { orderStateClickListener(secondCode, secondLabel) },
            fontSize = 13.sp,
        )
    }
}

/** The "write a review for points" bubble over the review count, [bubbleWidth] wide. */
@Composable
internal fun SpeechBubble(
    modifier: Modifier,
    bubbleModifier: Modifier,
    visible: Boolean,
    text: String,
    imageUrl: String,
    arrowOffset: Dp,
    bubbleWidth: Dp,
    pointing: Boolean,
) = app.compose4.SpeechBubble(
    modifier = modifier,
    imageModifier = bubbleModifier,
    visible = visible,
    bubbleText = text,
    bubbleImageUrl = imageUrl,
    maxWidth = bubbleWidth.value,
    maxHeight = 33.5f + 9.5f + arrowOffset.value,
    isLarge = pointing,
)
