package app.product.filterui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.FilterLayout
import app.filter.ProductFilter
import px.BrandColors
import kotlin.jvm.functions.Function3

/**
 * Lazy-list item that draws the full-width filter bar, 57 dp tall with 4 dp side padding, above
 * the product rows.
 */
class CategoryItemContent(
    private val viewModel: CategoryProductScreen,
    private val filterState: ProductFilter?
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, intValue: Int) {
        // When the flags show no change and the composer allows skipping, the previous bar is kept
        // as it is.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            FilterLayout(
                Modifier.fillMaxWidth().height(57.dp).padding(start = 4.dp, end = 4.dp).background(BrandColors.background),
                null,
                false,
                0,
                CategoryProductComposables.filterBarStart,
                composableLambda(composer, 461762061, true, FilterBarContent(viewModel, filterState)),
                composer,
                221568,
                10
            )
        }
    }
}
