/*
 * Koin definition that builds a CartViewModel around the OrderApi resolved from the scope; the
 * parameters go unused.
 */
package app.di3

import app.inquiry.data.OrderApi
import cart.CartViewModel
import r00.ParametersHolder
import u00.Scope

object CartViewModelDef : Function2<Scope, ParametersHolder, CartViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CartViewModel {
        return CartViewModel(scope.get<OrderApi>())
    }
}
