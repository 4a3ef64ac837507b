/*
 * Draws a section header row that is clickable across its full width, with a title, an optional
 * subtitle beside it and a trailing arrow icon. The inner text Row is weighted so the text gets
 * the width left over and the arrow stays at the end.
 */
package app.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import com.zenvarel.R
import app.extension.onClick as clickableArea
import ui.typography.TypographyHelper

@Composable
fun drawMenuTitleSection(
    title: String,
    subtitle: String? = null,
    menuTitleClickListener: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableArea { menuTitleClickListener() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) makes this Row measure after the unweighted arrow and take all remaining
        // width, so a long title is squeezed rather than pushing the arrow off the row.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 15.dp)
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = title,
                style = TypographyHelper.defaultTypography.heading1.copy(
                    color = BrandColors.DefaultText
                )
            )
            // A null subtitle leaves out the second text entirely. Otherwise it sits 6dp after the
            // title, with a 2dp top offset.
            if (subtitle != null) {
                StyledText(
                    text = subtitle,
                    modifier = Modifier.padding(start = 6.dp, top = 2.dp),
                    style = TypographyHelper.defaultTypography.subtitle3.copy(
                        color = BrandColors.SubText
                    )
                )
            }
        }
        // The two padding calls add up: the arrow gets 10dp above (2 + 8), 16dp on the right (8 +
        // 8) and 8dp on the left and bottom.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_l_gray500_24) ,
            contentDescription = "section arrow", modifier = Modifier
                .padding(top = 2.dp, end = 8.dp)
                .padding(8.dp)

        )
    }
}
