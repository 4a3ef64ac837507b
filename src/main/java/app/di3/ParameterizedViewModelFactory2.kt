/*
 * Builds a BottomFilterViewModel from a ShopApi fetched through p1.a, plus a String and a
 * ProductFilter taken from p2 by type; n00.b_2 is thrown when either of those values is absent.
 */
package app.di3

import app.filter.ProductFilter
import app.filter.dialog.BottomFilterViewModel
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi와 전달된 파라미터로 BottomFilterViewModel 생성
 */
object ParameterizedViewModelFactory2 : Function2<u00.d_2, r00.a_2, BottomFilterViewModel> {
    override fun invoke(p1: u00.d_2, p2: r00.a_2): BottomFilterViewModel {
        val shopApi = p1.a(null, ShopApi::class, null) as ShopApi
        // p2.b is looked up by class, not by position, so a null result throws before the
        // ViewModel is built, with a message naming the requested class.
        val productNumber = p2.b(String::class) as String?
            ?: throw n00.b_2(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        val productFilter = p2.b(ProductFilter::class) as ProductFilter?
            ?: throw n00.b_2(DensityUtils.appendClassName(ProductFilter::class.java, StringBuilder("No value found for type '"), '\''))
        return BottomFilterViewModel(shopApi, productNumber, productFilter)
    }
}
