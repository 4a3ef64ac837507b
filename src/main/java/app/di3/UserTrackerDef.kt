/*
 * Koin definition that creates a UserTracker from the RootApplication resolved from the scope; the
 * parameters are ignored.
 */
package app.di3

import app.tracking.UserTracker
import com.zenvarel.RootApplication
import r00.ParametersHolder
import u00.Scope

object UserTrackerDef : Function2<Scope, ParametersHolder, UserTracker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserTracker {
        return UserTracker(scope.get<RootApplication>())
    }
}
