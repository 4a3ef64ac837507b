/*
 * Draws the two-pane category picker as a single lazy-list item. The left column lists the root
 * categories from `uiState.rootCategoryList`, and each is drawn by `RootCategoryRow` with the
 * current selection, the full list, its index and a `RootCategorySelectorRef` for choosing it. The
 * right column lists `uiState.firstCategoryList` as tappable rows, and each tap runs a
 * `CategoryClickAction` built from `locals` and the tapped entry. All values are read through
 * `locals` during composition, so the panes redraw when those states change.
 */
package app.maincategory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenvarel.R
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.StyledText

/**
 * Keeps the screen reference and the UI state used to read and act on the category lists. It holds
 * no state of its own.
 */
class CategoryListItem(
    private val locals: MainCategoryScreen,
    private val uiState: State,
) {
    @Composable
    operator fun LazyItemScope.invoke() {

        // Root categories on the left, sub categories of the selected root on the right
        Row(
            modifier = Modifier.background(BrandColors.backgroundColor, RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left pane: one row per root category, stacked from the top.
            Column(
                modifier = Modifier.background(colorResource(R.color.transparent), RectangleShape),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The selected flag is true when the entry equals the selected root category. If
                // two entries compare equal, both are drawn as selected.
                locals.value(uiState.rootCategoryList).forEachIndexed { index, n ->
                    app.category.RootCategoryRow(
                        n,
                        locals.value(uiState.selectedRootCategory),
                        locals.value(uiState.rootCategoryList),
                        index,
                        uiState.selectedRootCategory.valueFor(locals) == n,
                        RootCategorySelectorRef(locals)
                    )
                }
            }

            // Right pane: the categories under the selected root, as the ViewModel last published
            // them.
            Column(
                modifier = Modifier.background(Color.Transparent, RectangleShape),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Each row is at least 52.dp tall and is clickable across its full width, not just
                // on the text.
                locals.value(uiState.firstCategoryList).forEach { n ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 52.dp)
                            .clickable(onClick = CategoryClickAction(locals, n)),
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // A top-level entry shows the fixed label "전체" instead of its own name.
                        // `weight(1f)` gives the text all width left over after the arrow, so long
                        // names are ellipsized to one line and the arrow stays at the right edge.
                        StyledText(
                            text = (if (n.isTopLevel) "전체" else n.name).toString(),
                            modifier = Modifier
                                .padding(start = 24.dp, end = 10.dp)
                                .weight(1f),
                            style = TextStyle(
                                color = BrandColors.textColor,
                                fontFamily = TypographyHelper.defaultTypography.body2.fontFamily
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // The arrow is only a visual cue with no click handler of its own. Taps
                        // reach the row's `clickable`.
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_black_20pt),
                            contentDescription = "searchLineIcon",
                            modifier = Modifier.padding(end = 20.dp),
                        )
                    }
                }
            }
        }
    }
}
