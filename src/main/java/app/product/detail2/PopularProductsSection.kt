/*
 * Lazy-list item that renders a link row with a fixed label. Tapping the row runs
 * GoToStoreReference for this screen.
 */
package app.product.detail2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import composeui.ProductLinkRow

internal class PopularProductsSection(private val viewModel: ProductDetailScreen) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        ProductLinkRow.render(
            actionText = "브랜드 인기 상품",
            onClick = GoToStoreReference(viewModel)
        )
    }
}
