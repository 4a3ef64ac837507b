package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.password.AuthRouter
import kotlin.jvm.functions.Function2

object SimpleViewModelFactory : Function2<Scope, ParametersHolder, AuthRouter> {
    /**
     * AuthRouter is built with no dependencies, so both arguments go unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthRouter =
        AuthRouter()
}
