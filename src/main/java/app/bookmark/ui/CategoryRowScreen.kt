/*
 * Draws a horizontally scrolling row of category chips. Each chip is a StyledText whose fill, text
 * colour and weight switch on whether its id equals the selected id. A chip's tap passes its
 * category to the caller's onClick, and the row keeps no selection of its own. The liked-products
 * page passes -1 when it has no selection.
 */
package app.bookmark.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.extension.onClick
import app.model.response.CategoryData
import app.ui.compose.StyledText
import px.BrandColors
import ui.typography.TypographyHelper

/** The row of root categories above a store list (store recommend). */
object CategoryRowScreen {
    /** One chip per category; the one whose id is [selected] is filled. */
    @Composable
    fun CategoryRow(items: List<CategoryData>, selected: Int, onClick: (CategoryData?) -> Unit) {
        // The padding sits inside the scrolling area, so the first and last chips keep a 16dp
        // inset while the row still spans the full width.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(items) { category ->
                val isSelected = category.id == selected
                // Clip comes before background, so the fill takes the rounded shape. Padding comes
                // after onClick, so the padded area is inside what onClick wraps.
                StyledText(
                    text = category.name,
                    modifier = Modifier
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (isSelected) BrandColors.textPrimary else BrandColors.cardBackground)
                        .onClick { onClick(category) }
                        .padding(horizontal = 14.dp, vertical = 7.dp),
                    color = if (isSelected) BrandColors.White else BrandColors.textSecondary,
                    fontWeight = if (isSelected) FontWeight.Bold else null,
                    style = TypographyHelper.defaultTypography.body3
                )
            }
        }
    }
}
