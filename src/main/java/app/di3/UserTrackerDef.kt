package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tracking.UserTracker
import com.zenvarel.RootApplication

object UserTrackerDef : Function2<Scope, ParametersHolder, UserTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserTracker {
        // Needs a RootApplication resolvable from this scope, or get throws.
        return UserTracker(scope.get<RootApplication>())
    }
}
