/*
 * Creates a ProductSearchViewModel whose single OrderApi dependency is requested from scope by
 * class; params goes unused.
 */
package app.di3

import app.inquiry.data.OrderApi
import app.pointlist.ProductSearchViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object PurchaseViewModelFactory : Function2<d_2, a_2, ProductSearchViewModel> {
    override fun invoke(scope: d_2, params: a_2): ProductSearchViewModel {
        return ProductSearchViewModel(
            orderApi = scope.a<OrderApi>(null, OrderApi::class, null)
        )
    }
}
