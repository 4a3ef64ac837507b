package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.brands.StoreListViewModel
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import kotlin.jvm.functions.Function2

object NamedDependencyViewModelFactory : Function2<Scope, ParametersHolder, StoreListViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StoreListViewModel {
        // ShopApi is looked up first, so a failure there comes before the String check. A null
        // String from p2 then throws b_2.
        val shopApi = p1.get<ShopApi>(ShopApi::class, null, null)
        return StoreListViewModel(
            p2.getOrNull<String>(String::class)
                ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\'')),
            shopApi
        )
    }
}
