package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.OrderApi
import cart.CartViewModel

object CartViewModelDef : Function2<Scope, ParametersHolder, CartViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartViewModel {
        // The cart model is built on OrderApi, not ShopApi like most siblings.
        return CartViewModel(scope.get<OrderApi>())
    }
}
