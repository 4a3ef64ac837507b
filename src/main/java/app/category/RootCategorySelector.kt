/*
 * Draws one tappable cell of the root category column: a box 100dp wide and at least 52dp tall
 * whose background, text colour and weight switch on isSelected. It keeps no state of its own. The
 * caller decides which row is selected and receives the tapped category, so the highlight moves
 * only after the caller recomposes with a new isSelected.
 */
package app.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.model.response.CategoryData
import px.BrandColors
import app.ui.compose.StyledText
import ui.typography.TypographyHelper

@Composable
fun RootCategoryRow(
    rootCategory: CategoryData,
    selectedRootCategory: CategoryData,
    rootCategoryList: List<CategoryData>,
    index: Int,
    isSelected: Boolean,
    selectRootCategoryClickListener: (CategoryData) -> Unit
) {
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = 52.dp)
            .width(100.dp)
            .background(if (isSelected) Color.White else BrandColors.Gray100)
            .clickable {
                // Reports this row's own category, so tapping a row that is already selected sends
                // it again.
                selectRootCategoryClickListener(rootCategory)
            },
        contentAlignment = Alignment.Center
    ) {
        // Long names wrap to at most two lines and then end in an ellipsis; the minimum height
        // still lets the box grow for the second line.
        StyledText(
            text = rootCategory.name.toString(),
            style = TypographyHelper.defaultTypography.body2.copy(
                color = if (isSelected) BrandColors.Keyword else BrandColors.Gray600,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            ),
            textAlign = TextAlign.Center,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
