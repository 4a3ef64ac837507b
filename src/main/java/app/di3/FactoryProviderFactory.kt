package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.common.ui.ViewModelKoinComponent
import kotlin.jvm.functions.Function2

object FactoryProviderFactory : Function2<Scope, ParametersHolder, ViewModelKoinComponent> {
    /**
     * p1 goes whole through jm0.b instead of a single-type lookup.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModelKoinComponent =
        ViewModelKoinComponent(p1.androidContext())
}
