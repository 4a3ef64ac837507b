/*
 * Lays the tags out as pill chips in a flow row that wraps onto new lines, in list order, each
 * reading "#" and its name, or a bare "#" when the name is null.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import app.ui.compose.StyledText
import px.BrandColors

/** The product's tags as chips; a tap opens the tag's products. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductTagList(
    tags: List<MenuItemData.OptionGroup.ProductsResponseItem>,
    onClick: (MenuItemData.OptionGroup.ProductsResponseItem) -> Unit,
) {
    // The 16dp keeps the chips off the row's edges; an empty list leaves only this padding.
    FlowRow(modifier = Modifier.padding(16.dp)) {
        // Modifier order matters: the 8dp end and bottom gap sits outside the background and tap
        // area, while the 12 by 6dp inner padding lies inside both, so the whole pill is tappable.
        tags.forEach { tag ->
            StyledText(
                text = "#${tag.tagName.orEmpty()}",
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .background(BrandColors.lightBackground, RoundedCornerShape(16.dp))
                    .clickable { onClick(tag) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = BrandColors.textPrimary,
            )
        }
    }
}
