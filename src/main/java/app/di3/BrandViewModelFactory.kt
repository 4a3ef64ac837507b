/*
 * Creates a ProductTagListViewModel. Its only dependency, a ShopApi, is requested from scope by
 * class, and params is never read.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.product.tag.ProductTagListViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object BrandViewModelFactory : Function2<d_2, a_2, ProductTagListViewModel> {
    override fun invoke(scope: d_2, params: a_2): ProductTagListViewModel {
        return ProductTagListViewModel(
            shopApi = scope.a<ShopApi>(null, ShopApi::class, null)
        )
    }
}
