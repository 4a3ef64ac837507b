/*
 * Builds a StoreListViewModel from a String taken from p2.b and a ShopApi returned by p1.a.
 * ShopApi is requested first, so p1.a runs even when the String is absent and b_2 is then thrown.
 * The constructor takes the String first.
 */
package app.di3

import app.brands.StoreListViewModel
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object NamedDependencyViewModelFactory : Function2<d_2, a_2, StoreListViewModel> {
    override fun invoke(p1: d_2, p2: a_2): StoreListViewModel {
        val shopApi = p1.a<ShopApi>(null, ShopApi::class, null)
        return StoreListViewModel(
            p2.b<String>(String::class)
                ?: throw b_2(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi
        )
    }
}
