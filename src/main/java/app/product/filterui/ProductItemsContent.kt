/*
 * Composes the product cards of one list row, numbering each card by its place in the row and by
 * its absolute position across all rows. For every product it builds a click event and tags it
 * with the filter, title, sort name and list name. It then hands that event to ProductCard
 * together with the row's key and the list state taken from lazyListState.
 */
package app.product.filterui

import androidx.compose.runtime.Composer
import app.model.ProductList
import app.product.card.ProductCard
import app.filter.ProductFilter
import app.tracking.PageInfo
import app.tracking.product.ProductEventMapper
import core.lazylist.BannerTheme
import kotlin.jvm.functions.Function2

class ProductItemsContent(
    private val products: List<ProductList.Product>,
    private val pageIndex: Int,
    private val viewModel: CategoryProductScreen,
    private val filterState: ProductFilter?,
    private val title: String,
    private val sortName: String?,
    private val lazyListState: BannerTheme
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // The changed flags together with composer.skipping decide whether this row's group can be
        // skipped, in which case no card is composed.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // currentIndex is the card's place within the row and starts at 0.
            var currentIndex = 0
            for (product in products) {
                val position = currentIndex + 1
                // Two products per row, so the absolute position is derived from the row index
                val cardPosition = (pageIndex * 2) + currentIndex

                // Example: row 3 holding two cards gives the absolute positions 6 and 7.
                val clickEvent = ProductEventMapper.toClickEvent(product)
                clickEvent.position = cardPosition
                clickEvent.filter = filterState
                clickEvent.categoryName = title
                clickEvent.sortName = sortName
                clickEvent.keyword = null
                clickEvent.listName = "상품 목록"
                clickEvent.sectionName = null
                clickEvent.extras = product.extras

                val cardTitle = "Product$pageIndex"
                val listState = lazyListState.listState
                viewModel.createTrackingParams()
                ProductCard(
                    null, cardPosition, cardTitle, currentIndex, product, false, false, false, false, 0, null,
                    PageInfo.Presets.CATEGORY, null, null, listState, clickEvent, 0, null, null, null, false, false,
                    false, null, null, false, false, null, false, null, composer,
                    ProductList.Product.stableFlags shl 12, 262208, 0, 1073690593
                )

                // The counter advances only after the card is composed, so the first card uses 0.
                currentIndex = position
            }
        }
    }
}
