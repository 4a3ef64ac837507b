package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.maincategory.MainCategoryViewModel
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi로 MainCategoryViewModel 생성
 */
object SingleDependencyViewModelFactory2 : Function2<Scope, ParametersHolder, MainCategoryViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainCategoryViewModel {
        // The non-null cast fails at creation time if null comes back for ShopApi.
        return MainCategoryViewModel(p1.get<ShopApi>(ShopApi::class, null, null) as ShopApi)
    }
}
