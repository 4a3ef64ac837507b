package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.model.response.DensityUtils
import coupon.CouponListViewModel
import kotlin.jvm.functions.Function2

object ListDependencyViewModelFactory : Function2<Scope, ParametersHolder, CouponListViewModel> {
    /**
     * The List comes from p2 and is checked for null before ShopApi is looked up in p1.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CouponListViewModel = CouponListViewModel(
        p2.getOrNull(List::class)
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(List::class.java, StringBuilder("No value found for type '"), '\'')),
        p1.get<ShopApi>(ShopApi::class, null, null)
    )
}
