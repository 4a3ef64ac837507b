package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.MemberApi
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import app.search.result.FilterViewModel
import kotlin.jvm.functions.Function2

object KeyedViewModelFactory : Function2<Scope, ParametersHolder, FilterViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FilterViewModel {
        // The String key is checked before any p1 lookup, so a missing key throws b_2 before p1 is
        // used.
        val key = p2.getOrNull<String>(String::class)
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(String::class.java, StringBuilder("No value found for type '"), '\''))
        return FilterViewModel(
            p1.get<ShopApi>(ShopApi::class, null, null),
            p1.get<MemberApi>(MemberApi::class, null, null),
            key
        )
    }
}
