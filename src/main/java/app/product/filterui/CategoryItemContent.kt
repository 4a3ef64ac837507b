/*
 * Draws the filter bar as a single lazy-list item. It is a full-width row of fixed height with
 * small side padding and the brand background. Its only content is ProductFilterHeader for the
 * given screen and filter.
 */
package app.product.filterui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.FilterLayout
import app.filter.ProductFilter
import px.BrandColors

class CategoryItemContent(
    private val viewModel: CategoryProductScreen,
    private val filterState: ProductFilter?
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        FilterLayout(
            Modifier.fillMaxWidth().height(57.dp).padding(start = 4.dp, end = 4.dp).background(BrandColors.background),
            null,
            false,
            0,
            null,
            { ProductFilterHeader(viewModel, filterState) },
        )
    }
}
