/*
 * Builds a FilterViewModel from a ShopApi and a MemberApi returned by p1.a, plus a String key
 * taken from p2.b. The key is read first, so a missing key throws b_2 before p1.a is called at
 * all.
 */
package app.di3

import app.inquiry.data.MemberApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.search.result.FilterViewModel
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object KeyedViewModelFactory : Function2<d_2, a_2, FilterViewModel> {
    override fun invoke(p1: d_2, p2: a_2): FilterViewModel {
        val key = p2.b<String>(String::class)
            ?: throw b_2(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        return FilterViewModel(
            p1.a<ShopApi>(null, ShopApi::class, null),
            p1.a<MemberApi>(null, MemberApi::class, null),
            key
        )
    }
}
