/*
 * Builds a CategoryListViewModel from a ShopApi returned by p1.a and five values read from p2.a by
 * position 0 to 4. Each index must match its constructor slot; for example, index 1 feeds
 * ProductFilter and index 4 an Int.
 */
package app.di3

import app.model.response.CategoryData
import app.product.filterui.CategoryListViewModel
import app.filter.ProductFilter
import app.inquiry.data.ShopApi
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ParameterizedViewModelFactory : Function2<d_2, a_2, CategoryListViewModel> {
    override fun invoke(p1: d_2, p2: a_2): CategoryListViewModel =
        CategoryListViewModel(
            p1.a<ShopApi>(null, ShopApi::class, null),
            p2.a<CategoryData>(0),
            p2.a<ProductFilter>(1),
            p2.a<CategoryData>(2),
            p2.a(3),
            p2.a<Int>(4)
        )
}
