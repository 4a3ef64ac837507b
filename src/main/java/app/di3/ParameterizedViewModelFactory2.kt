package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.filter.ProductFilter
import app.filter.dialog.BottomFilterViewModel
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import kotlin.jvm.functions.Function2

/**
 * viewModel 정의: 스코프의 ShopApi와 전달된 파라미터로 BottomFilterViewModel 생성
 */
object ParameterizedViewModelFactory2 : Function2<Scope, ParametersHolder, BottomFilterViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BottomFilterViewModel {
        val shopApi = p1.get<ShopApi>(ShopApi::class, null, null) as ShopApi
        // Both the String and the ProductFilter are required; a null for either throws DefinitionParameterException.
        val productNumber = p2.getOrNull(String::class) as String?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        val productFilter = p2.getOrNull(ProductFilter::class) as ProductFilter?
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(ProductFilter::class.java, StringBuilder("No value found for type '"), '\''))
        // ShopApi goes first here.
        return BottomFilterViewModel(shopApi, productNumber, productFilter)
    }
}
