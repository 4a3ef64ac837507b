/*
 * Draws one bulleted info line: a gray bullet image, then text filling the rest of the row, inset
 * 16dp at the sides and 2dp above and below.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import ui.typography.TypographyHelper
import px.BrandColors
import app.ui.compose.StyledText as AppText
@Composable
fun InfoContentComposable(infoContent: String) {
    // Top alignment keeps the bullet beside the first line when the text wraps over several lines.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 2.dp)
    ) {
        // The bullet is fixed at 13dp tall, and its 8dp end padding widens it to form the gap
        // before the text.
        Image(
            painter = painterResource(id = R.drawable.ic_bllet_l_gray500_3),
            contentDescription = "indexDot",
            modifier = Modifier.height(13.dp).padding(end = 8.dp)
        )
        AppText(
            text = infoContent,
            modifier = Modifier.fillMaxWidth(),
            style = TypographyHelper.getTypography().bodyText.copy(color = BrandColors.InfoTextColor)
        )
    }
}
