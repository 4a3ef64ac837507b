package destination

import android.os.Bundle
import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import product.analytics.ProductDetailEventLogger
import seller.SellerEntity

/**
 * Where the search result page sends the user; its navigators (app.search.result) turn each into
 * the app's navigation event.
 */
sealed class FilterDestination {
    /** The sort sheet; [listener] gets its result bundle ("isResult", "productFilter"). */
    data class Filter(val productFilter: ProductFilter, val listener: (Bundle) -> Unit) : FilterDestination()

    /** The filter sheet opened at [openFilterSection], with the search word and a result preview. */
    data class CategoryFilter(
        val productFilter: ProductFilter,
        val searchQuery: String?,
        val openFilterSection: FilterCategory,
        val isShowPreview: Boolean?,
        val listener: (Bundle) -> Unit,
    ) : FilterDestination()
}

sealed class SearchDestination {
    /** Back to the search word input. */
    object Keyword : SearchDestination()
}

sealed class StoreDestination {
    /** The click log of a product. */
    data class LogClick(val builder: ProductDetailEventLogger.Builder) : StoreDestination()

    /** A product's detail page. */
    data class ProductDetail(val builder: ProductDetailEventLogger.Builder) : StoreDestination()

    /** A store's page, [position] in the list it was tapped in. */
    data class Store(val store: SellerEntity, val position: Int) : StoreDestination()

    /** The stores found for [keyword]. */
    data class SearchStores(val keyword: String) : StoreDestination()
}
