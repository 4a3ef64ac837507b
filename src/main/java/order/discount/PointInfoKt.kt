/*
 * Renders the checkout point section: a line saying how many points can be used, a digit-only
 * input that shows the amount with thousands commas, a toggle button for using the maximum, and a
 * note on the allowed share of the payment. All values come from the caller's PointState and point
 * value, and the composable keeps only the button label as local state. Edits pass through
 * DigitsOnlyFilter, so pointInputListener receives raw digits without commas, and the caller is
 * expected to feed them back as point. The field and button are active only when the owned balance
 * is above zero.
 */
package order.discount

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import px.BorderColor
import px.ButtonBackground
import px.DisabledText
import px.FieldBackground
import px.TextPrimary
import px.TextSecondary
import app.common.ui.NumberFormatUtils
import ui.typography.BdsTypography
import app.checkout.state.PointState
import app.ui.compose.StyledText
@Composable
fun PointInfo(
    point: TextFieldValue,
    pointState: PointState,
    pointInputListener: (TextFieldValue) -> Unit,
    useAllPointListener: (Boolean) -> Unit,
) {
    // A missing pointData counts as zero owned points.
    val ownedPoint = pointState.pointData?.point ?: 0
    val maxPrice = pointState.maxPointPrice
    val amountCanUsePoint = when {
        // Matches only when pointData exists with zero points; a null pointData falls through to
        // the later branches using zero.
        pointState.pointData?.point == 0 -> "적용 가능한 포인트가 없어요."
        // When the balance exceeds the cap, the cap is shown as the limit; for example, 5000 owned
        // with a maxPointPrice of 3000 shows a maximum of 3000 with 5000 held. Otherwise the whole
        // balance is the limit.
        ownedPoint > maxPrice -> "최대 ${NumberFormatUtils.formatWon(maxPrice)} 사용 가능해요. (${
            NumberFormatUtils.formatWon(
                pointState.pointData?.point ?: 0
            )
        } 보유)"

        else -> "최대 ${
            NumberFormatUtils.formatWon(
                pointState.pointData?.point ?: 0
            )
        } 사용 가능해요. (${NumberFormatUtils.formatWon(pointState.pointData?.point ?: 0)} 보유)"
    }

    // True whenever the balance is positive; it enables both the input and the button and picks
    // their colours.
    val isCheckedAllPointButton = (pointState.pointData?.point ?: 0) > 0

    // Label of the toggle button, which also carries its state, because the click handler compares
    // it against "사용 취소".
    var useAllPointButtonText by remember {
        mutableStateOf("최대 사용")
    }

    // Recomputes the label whenever pointState.point changes. It reads "사용 취소" only when the
    // entered amount equals the usable cap, min(balance, maxPointPrice); for example, balance
    // 5000, cap 3000 and text "3000". It reads "최대 사용" for any other amount or for empty text.
    LaunchedEffect(pointState.point) {
        if (pointState.point.text.isNotEmpty()) {
            if (pointState.pointData?.point ?: 0 > pointState.maxPointPrice) {
                // parseInt throws on text that is not plain digits or is beyond Int range, so
                // pointState.point is expected to hold raw digits.
                if (Integer.parseInt(pointState.point.text) != pointState.maxPointPrice) {
                    useAllPointButtonText = "최대 사용"
                } else {
                    useAllPointButtonText = "사용 취소"
                }
            } else {
                if (Integer.parseInt(pointState.point.text) != pointState.pointData?.point ?: 0) {
                    useAllPointButtonText = "최대 사용"
                } else {
                    useAllPointButtonText = "사용 취소"
                }
            }
        } else {
            useAllPointButtonText = "최대 사용"
        }
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
    ) {
        StyledText(
            text = "포인트",
            style = BdsTypography.medium16.copy(
                color = TextPrimary,
                fontWeight = FontWeight.Medium
            )
        )

        StyledText(
            text = amountCanUsePoint,
            style = BdsTypography.regular14.copy(
                color = TextPrimary
            ),
            modifier = Modifier.padding(top = 11.dp)
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
        ) {
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
                    .padding(end = 8.dp),
                shape = RoundedCornerShape(8.dp),
                color = FieldBackground,
                border = BorderStroke(1.5.dp, BorderColor)
            ) {
                // 천 단위마다 쉼표를 넣어 표시
                val number = point.text
                // Inserts a comma after each digit that is followed by a multiple of three digits
                // up to the end, so "1234567" becomes "1,234,567".
                val regex = Regex("(\\d)(?=(\\d{3})+$)")
                val formattedPoint = regex.replace(number, "$1,")

                // The displayed value is rebuilt on every composition with the cursor forced to
                // the end. Edits therefore arrive with commas, and DigitsOnlyFilter removes them
                // before the listener sees them.
                BasicTextField(
                    onValueChange = remember(pointInputListener) {
                        // Remembered per listener, so the same filter instance serves as
                        // onValueChange across recompositions.
                        DigitsOnlyFilter(pointInputListener)
                    },
                    value = TextFieldValue(
                        text = formattedPoint,
                        selection = TextRange(formattedPoint.length)
                    ),
                    modifier = Modifier.fillMaxSize(),
                    enabled = isCheckedAllPointButton,
                    textStyle = TextStyle(fontWeight = FontWeight.Medium),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        PointTextFieldContent(
                            textFieldValue = point,
                            innerTextField = innerTextField
                        )
                    },
                )
            }

            // Background and text colours of the button follow the same flag that enables the
            // input.
            val backgroundColor = when {
                isCheckedAllPointButton -> {
                    ButtonBackground
                }

                else -> {
                    BorderColor
                }
            }

            val textColor = when {
                isCheckedAllPointButton -> {
                    TextPrimary
                }

                else -> {
                    DisabledText
                }
            }

            Box(
                modifier = Modifier
                    .background(
                        backgroundColor,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(13.dp)
                    .clickable {
                        // Clicks do nothing without a balance. Otherwise the listener gets true
                        // when the label currently reads "사용 취소" and false when it reads "최대 사용".
                        if (isCheckedAllPointButton) {
                            useAllPointListener(useAllPointButtonText == "사용 취소")
                        }
                    }
            ) {
                StyledText(
                    text = useAllPointButtonText,
                    style = BdsTypography.regular14.copy(
                        color = textColor,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        // maxPointRatio is printed as is, in front of a percent sign.
        StyledText(
            text = "결제 금액의 ${pointState.maxPointRatio}%까지 포인트 사용 가능합니다.",
            style = BdsTypography.caption.copy(
                color = TextSecondary
            ),
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                )
        )
    }
}
