/*
 * Composes the body of a confirmation dialog: a bold title above a contents text, stacked in a
 * padded column. Passing onConfirm centers the contents and makes a tap on them run it; without it
 * the text is start-aligned.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import app.extension.onClick as customClickable

@Composable
fun ShowConfirmDialog(title: String, contents: String, onConfirm :(()-> Unit)? = null) {
    val typography = TypographyHelper.defaultTypography
    Column(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        StyledText(text = title, style = typography.body4.copy(color = BrandColors.dialogTitle, fontWeight = FontWeight.Bold))
        StyledText(text = contents,
            style = typography.body2.copy(color = BrandColors.dialogContents),
            // alignment depends on whether the contents are clickable
            textAlign = if (onConfirm != null) TextAlign.Center else TextAlign.Start,
            lineHeight = 20.sp,
            modifier = Modifier
                .padding(top = 6.dp)
                .customClickable {
                // With the default null onConfirm the safe call skips the invoke, so taps on the
                // contents then have no effect.
                onConfirm?.invoke()
            })
    }
}
