/*
 * Draws one full-width, padded row with a styled title on the left and a check filter on the
 * right. The row keeps no state of its own: the caller passes the checked flag and receives taps
 * through the listener.
 */
package app.page.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.CheckFilterItem
import com.zenvarel.R
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun CheckBoxRow(
    qnaTitle: String,
    isChecked: Boolean,
    checkBoxClickListener: () -> Unit
) {


    // SpaceBetween pushes the title and the check filter to opposite ends, and both are centred
    // vertically.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        StyledText(qnaTitle,
            style = TypographyHelper.defaultTypography.heading3.copy(
                color = BrandColors.titleTextColor,
            ),
        )

        // The pink or gray icon is chosen from isChecked, so a tap shows a change only once the
        // caller passes a new value.
        CheckFilterItem(
            defaultFilterClickListener = checkBoxClickListener,
            checked = isChecked,
            checkedIcon = R.drawable.ic_check_box_l_pink500_24,
            uncheckedIcon = R.drawable.ic_check_box_l_gray200_24,
            text = "내가 쓴 글 보기",
        )
    }

}
