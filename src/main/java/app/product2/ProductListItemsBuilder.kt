/*
 * Renders one row of a lazy product list. It takes the row at the given index from products and
 * lays its products out through EqualWidthColumns, with a ProductRowContent as the column content.
 * It then calls the optional divider, telling it whether this is the final row. Tracking info,
 * list state, styles and callbacks reach ProductRowContent unchanged.
 */
package app.product2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.grid.EqualWidthColumns
import app.model.response.ProductListData.CouponProduct
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

internal class ProductListItemsBuilder(
        private val products: List<List<CouponProduct>>,
        private val productsCopy: List<List<CouponProduct>>,
        private val divider: ((Boolean, Composer, Int) -> Any?)?,
        private val showHeader: Boolean,
        private val columnCount: Int,
        private val impressionTracker: PageInfo,
        private val listState: LazyListState,
        private val fontStyles: ProductFontSize,
        private val borderStroke: PaddingValues,
        private val showFooter: Boolean,
        private val footerContent: ((Int, Composer, Int) -> Any?)?,
        private val onItemClick: ((ProductDetailEventLogger.Builder) -> Unit)?
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // These are Compose change bits. When flags carry no state for scope (bits 1-3 are zero),
        // the composer is asked, giving 4 if scope changed and 2 if not. The index gets 32 or 16
        // the same way, in bits 4-6.
        var dirty = if ((flags and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or flags else flags
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when scope and index are unchanged, bit 7 is set and the composer is
        // skipping. For example, flags 128 with both unchanged gives 128|2|16 = 146. Flags 0 gives
        // at most 18 and always recomposes.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val rowProducts = products[index]
            // Measured against productsCopy, not products. With productsCopy of size 3, only index
            // 2 counts as the last row.
            val isLastRow = productsCopy.size == index + 1

            // ProductRowContent gets the row index as startIndex and doubles it for item
            // positions. showHeader arrives there as isSelected.
            EqualWidthColumns(
                    androidx.compose.foundation.c_2.b(Modifier, f1.s_2.c, f1.p0_2.a),
                    0,
                    v0.b_2.b(
                            composer,
                            -1744640250,
                            ProductRowContent(
                                    products = rowProducts,
                                    startIndex = index,
                                    isSelected = showHeader,
                                    columnCount = columnCount,
                                    impressionTracker = impressionTracker,
                                    listState = listState,
                                    fontStyles = fontStyles,
                                    borderStroke = borderStroke,
                                    showFooter = showFooter,
                                    footerContent = footerContent,
                                    onItemClick = onItemClick
                            )
                    ),
                    composer,
                    384,
                    2
            )
            // Runs after the columns, with a zero changed mask. A null divider adds nothing.
            divider?.invoke(isLastRow, composer, 0)
        }
    }
}
