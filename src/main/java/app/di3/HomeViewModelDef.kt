package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.zenvarel.app.page.main_home_frag.HomeViewModel

object HomeViewModelDef : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        // Takes no injected dependencies, so resolution here cannot fail on lookup.
        return HomeViewModel()
    }
}
