package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import identity.ItemViewModel
import kotlin.jvm.functions.Function2

object ItemViewModelFactory : Function2<Scope, ParametersHolder, ItemViewModel> {
    /**
     * ItemViewModel needs nothing injected, so both arguments go unused here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ItemViewModel =
        ItemViewModel()
}
