/*
 * Composes the products of one row. Each product gets a position, a logger builder and an optional
 * click callback before ProductListItem is called positionally. The caller supplies the row index
 * as startIndex, so the positions assume two products per row.
 */
package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import app.mapper.ProductEventMapper
import app.model.response.ProductListData.CouponProduct
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

internal class ProductRowContent(
        private val products: List<CouponProduct>,
        private val startIndex: Int,
        private val isSelected: Boolean,
        private val columnCount: Int,
        private val impressionTracker: PageInfo,
        private val listState: LazyListState,
        private val fontStyles: ProductFontSize,
        private val borderStroke: PaddingValues,
        private val showFooter: Boolean,
        private val footerContent: ((Int, Composer, Int) -> Any?)?,
        private val onItemClick: ((ProductDetailEventLogger.Builder) -> Unit)?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when flags masked with 0xb equal 2 and the composer is skipping. Flags 3
        // gives 3, so it always renders.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            products.forEachIndexed { i, rowItem ->
                // Position across all rows, two products per row
                val itemIndex = startIndex * 2 + i
                // Built from startIndex, which is the row index, so both products in a row get the
                // same title value.
                val fallbackCode = strings.StringHelper.withNumber("Product", startIndex)
                val step = ProductEventMapper.toLoggerBuilder(rowItem)
                // Set before the builder reaches the click callback and ProductListItem, so both
                // see the same position. For example, row 3 column 1 gives 7.
                step.position = itemIndex
                // Handed to ProductListItem, so it runs when the product is tapped.
                val onClick = if (onItemClick == null) null else { _: CouponProduct ->
                    onItemClick?.invoke(step)
                }
                // Binding follows ProductListItem's parameter order: i goes to count, columnCount
                // to priceIndex, fontStyles to paddingValues and showFooter to isLoading.
                ProductListItem(null, itemIndex, fallbackCode, i, rowItem, isSelected, false, false, false,
                        columnCount, null, impressionTracker, null, onClick, listState, step, 0, fontStyles, null, null,
                        false, false, false, borderStroke, null, showFooter, false, null, false, footerContent,
                        composer, CouponProduct.stability shl 12, 262208, 0, 494745025)
            }
        }
    }
}
