/*
 * Koin definition that builds a StoreProductsViewModel from two caller parameters and the scope's
 * ShopApi.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import r00.ParametersHolder
import u00.Scope

object StoreDetailViewModelDef : Function2<Scope, ParametersHolder, StoreProductsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreProductsViewModel {
        // The two leading constructor arguments come only from caller-supplied parameters, never
        // from the scope, so every injection site must pass them.
        return StoreProductsViewModel(parameters.get(), parameters.get(), scope.get<ShopApi>())
    }
}
