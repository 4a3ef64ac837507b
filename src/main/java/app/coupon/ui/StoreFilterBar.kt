/*
 * Draws a 57dp header row for a product list. On the left, one annotated string shows a bold 18sp
 * label followed by the item count at 16sp. On the right is a sort control that shows orderText
 * and forwards taps to onOrderFilterClick. When isDefault is false, a divider and a reset button
 * wired to onDefaultFilterClick follow it. The bar keeps no state of its own, so it changes only
 * when the caller recomposes it with new values.
 */
package app.coupon.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.FilterCountButton
import app.compose.common.FilterDivider
import app.compose.common.FilterLayout
import app.compose.common.SortFilter
import app.ui.compose.StyledAnnotatedText as AnnotatedStyledText
import java.text.DecimalFormat

/**
 * Every tap goes straight to a caller callback, so the caller must update count, orderText or
 * isDefault itself for the bar to show a change.
 */
@Composable
fun FilterBar(
    listState: LazyListState,
    count: Int,
    onOrderFilterClick: () -> Unit,
    orderText: String,
    onDefaultFilterClick: () -> Unit,
    isDefault: Boolean
) {
    FilterLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(57.dp),
        leading = {
            AnnotatedStyledText(
                text = buildAnnotatedString {
                    // Two spans in one annotated string let the label and the number sit in one
                    // text run while differing in size and weight.
                    withStyle(
                        SpanStyle(
                            color = Color(android.graphics.Color.parseColor("#121212")),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append("상품 ")
                    }
                    withStyle(
                        SpanStyle(
                            color = Color(android.graphics.Color.parseColor("#121212")),
                            fontSize = 16.sp
                        )
                    ) {
                        // The pattern "#,##0" groups digits in threes with no decimals, so 12345
                        // becomes "12,345" and 0 stays "0"; the grouping separator follows the
                        // default locale.
                        append(DecimalFormat("#,##0").format(count.toDouble()).toString())
                    }
                }
            )
        },
        trailing = {
            SortFilter(onOrderFilterClick, orderText)

            if (!isDefault) {
                // The divider and reset button appear only when the filter differs from default,
                // so in the default state only the sort control shows.
                FilterDivider()

                FilterCountButton(onDefaultFilterClick, "")
            }
        }
    )
}
