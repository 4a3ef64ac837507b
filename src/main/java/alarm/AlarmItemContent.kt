/*
 * Lays out an alarm's body as a row: a text column on the left and, when present, a product
 * thumbnail on the right. The column shows an optional one-line title, then the alarm text in a
 * platform TextView, where brace-wrapped parts become bold black HTML spans. Tapping the thumbnail
 * calls goToProductListener with the product and then sendFirebaseEvent. While pressed, the
 * thumbnail shows a translucent white dim through its own interaction source.
 */
package alarm

import android.text.Html
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.bookmark.ui.ClickableBox
import app.model.response.MyAlarmListData
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import coil.compose.AsyncImage
import com.zenvarel.R

@Composable
fun AlarmItem(
    myAlarmListData: MyAlarmListData.DataBean,
    goToProductListener: (MyAlarmListData.DataBean.ProductBean) -> Unit,
    sendFirebaseEvent: () -> Unit
) {
    val myAlarmProduct = myAlarmListData.product
    // This interaction source belongs only to the thumbnail's ClickableBox and its dim colour.
    val applyState = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .padding(top = 12.dp)
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            // The first true branch wins. A non-empty product name is used, otherwise the order id
            // after a fixed prefix, otherwise null, in which case no title is drawn at all.
            val myAlarmProductName = when (true) {
                !myAlarmProduct?.name.isNullOrEmpty() -> {
                    myAlarmProduct?.name ?: ""
                }

                !myAlarmListData.orderId.isNullOrEmpty() -> {
                    "주문번호 : " + myAlarmListData.orderId
                }

                else -> null
            }

            myAlarmProductName?.let {
                StyledText(
                    text = it,
                    color = BrandColors.titleText,
                    style = TypographyHelper.defaultTypography.subtitle1,
                    modifier = Modifier.padding(bottom = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }


            // Define and set template text; parts written as {...} are shown in bold black
            AndroidView(
                factory = { context -> TextView(context) },
                update = { textView ->
                    textView.apply {
                        val alarmText = myAlarmListData.text
                        val formattedString = StringBuffer()

                        if (alarmText.isNullOrEmpty().not()) {


                            // Newlines become <br> because Html.fromHtml would otherwise collapse
                            // them into plain whitespace.
                            val newString = alarmText!!.replace("\n", "<br>")

                            // -1 means outside braces. Otherwise it holds the index just after the
                            // opening '{', where the bold span starts.
                            var lastIndex = -1

                            for (characterIndex in newString.indices) {
                                if (newString[characterIndex] == '{') {
                                    // Text inside braces is never appended character by character,
                                    // only as a whole span at '}'. A '{' in the last position
                                    // opens nothing and is dropped, and a second '{' restarts the
                                    // span. Text after an unclosed '{' is lost.
                                    if (characterIndex + 1 < newString.length) {
                                        lastIndex = characterIndex + 1
                                    }
                                } else if (newString[characterIndex] == '}' && lastIndex != -1) {
                                    // The substring excludes both braces. For "a{b}c", this emits
                                    // a, then b wrapped in black bold tags, then c.
                                    formattedString.append("<font color=\"#000000\"><b>${newString.substring(lastIndex, characterIndex)}</b></font>")
                                    lastIndex = -1
                                } else if (lastIndex == -1) {
                                    // A '}' with no open brace also reaches this branch and is
                                    // kept literally.
                                    formattedString.append(newString[characterIndex])
                                }
                            }
                        }
                        // Null or empty text yields an empty view. The text is rebuilt on each
                        // update, so it always shows the current alarm's data.
                        text = Html.fromHtml(formattedString.toString())

                        // The float overload of setTextSize is in sp, so this is 13sp.
                        textSize = 13f
                        setTextColor(context.getColor(R.color.l_black))

                        // Converts 2dp to pixels for this display. It is added as extra line
                        // spacing while the spacing multiplier stays at 1.
                        val spaceExtra = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            resources.displayMetrics
                        )

                        setLineSpacing(spaceExtra, 1f)
                    }
                }
            )
        }

        // 상품의 이미지 썸네일이 있을 경우에만 보여준다.
        if (myAlarmProduct?.image_thumbnail_url.isNullOrEmpty().not()) {

            Box(
                modifier = Modifier
                    .padding(start = 16.dp)
            ) {
                // The outer clip is 8dp, while the image inside is clipped to 4dp at the same 80dp
                // size.
                ClickableBox(
                    content = {
                        AsyncImage(
                            model = myAlarmProduct?.image_thumbnail_url,
                            contentDescription = "상품 이미지",
                            modifier = Modifier
                                .size(80.dp)
                                .clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Fit
                        )
                    },
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    dimColor = if (applyState.collectIsPressedAsState().value) Color(
                        0x4DFFFFFF
                    ) else Color.Transparent,
                    interactionSource = applyState,
                    onClickListener = {
                        myAlarmProduct?.let {
                            // Guarded by let, although this box only appears when the product's
                            // thumbnail URL is non-empty. Navigation runs before the analytics
                            // event.
                            goToProductListener.invoke(it)
                            sendFirebaseEvent.invoke()
                        }
                    }
                )
            }
        }
    }
}
