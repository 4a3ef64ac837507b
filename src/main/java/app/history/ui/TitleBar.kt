/*
 * Shows a bold 32sp title followed by an icon, both centred vertically in one row.
 */
package app.history.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.StyledText
@Composable
fun TitleBar(
    modifier: Modifier,
    title: String,
    iconRes: Int,
) {
    // The caller's modifier is applied to the row only, so outside size or padding affects the
    // title and icon together.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        StyledText(
            text = title,
            style = TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // The icon keeps its intrinsic size and sits 4dp after the title. It is drawn from the
        // given resource id, so iconRes must be a valid drawable.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 4.dp)
                .wrapContentSize()
        )
    }
}
