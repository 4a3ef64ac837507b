/*
 * Koin definition that builds a NoScreenViewModel entirely from three dependencies in the scope.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.NoScreenViewModel
import r00.ParametersHolder
import u00.Scope

object PageViewModelDef : Function2<Scope, ParametersHolder, NoScreenViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoScreenViewModel {
        // The last two lookups take their types from the constructor's parameters, so those types
        // must be resolvable too.
        return NoScreenViewModel(scope.get<ShopApi>(), scope.get(), scope.get())
    }
}
