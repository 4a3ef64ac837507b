/*
 * Builds a MainCategoryViewModel from a single ShopApi fetched through p1.a by its class and then
 * cast; a null or mismatched result makes the cast throw.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.maincategory.MainCategoryViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi로 MainCategoryViewModel 생성
 */
object SingleDependencyViewModelFactory2 : Function2<u00.d_2, r00.a_2, MainCategoryViewModel> {
    override fun invoke(p1: u00.d_2, p2: r00.a_2): MainCategoryViewModel {
        return MainCategoryViewModel(p1.a(null, ShopApi::class, null) as ShopApi)
    }
}
