/*
 * Koin definition returning a new HomeViewModel; the constructor takes nothing, so the scope and
 * parameters go unused.
 */
package app.di3

import com.zenvarel.app.page.main_home_frag.HomeViewModel
import r00.ParametersHolder
import u00.Scope

object HomeViewModelDef : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        return HomeViewModel()
    }
}
