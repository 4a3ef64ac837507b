/*
 * Draws one 56dp-high menu row whose whole area reports its menuItemType to the listener when
 * clicked. An optional icon and the title sit together at the start. An optional arrow image is
 * pinned to the end of the same Box. The caller picks text color and weight, with the brand
 * default color and normal weight used otherwise.
 */
package app.compose4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import px.BrandColors
import com.zenvarel.R
import com.zenvarel.app.page.main_my_page_frag.MyPageMenuItemType as MyPageListState
import app.extension.onClick as clickableArea
import ui.typography.TypographyHelper

@Composable
fun drawMenuItemRow(
    title: String,
    menuItemType: MyPageListState,
    iconRes: Int? = null,
    showArrow: Boolean = false,
    textColor: Color = BrandColors.DefaultText,
    fontWeight: FontWeight = FontWeight.Normal,
    menuItemClickListener: (MyPageListState) -> Unit,

    ) {
    // clickableArea comes before padding in the modifier chain, so the click area spans the full
    // row width including the 16dp side padding, not only the padded content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickableArea { menuItemClickListener(menuItemType) }
            .padding(horizontal = 16.dp)

    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            // When iconRes is null, both the icon and its 10dp end gap are left out, so the title
            // starts right at the 16dp left padding.
            if (iconRes != null) {
                Icon(
                    painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 10.dp)
                )
            }
            // The Row aligns children to Top, so the title overrides this with CenterVertically to
            // line up with the icon when one is shown.
            StyledText(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = title,
                style = TypographyHelper.defaultTypography.subtitle1.copy(
                    color = textColor,
                    fontWeight = fontWeight
                )
            )

        }
        // The arrow is a sibling of the Row inside the Box rather than part of it, so it takes no
        // width from the Row's layout.
        if (showArrow) Image(
            painter = painterResource(R.drawable.ic_arrow_right_line_r_20),
            contentDescription = "", modifier = Modifier.align(Alignment.CenterEnd))
    }
}
