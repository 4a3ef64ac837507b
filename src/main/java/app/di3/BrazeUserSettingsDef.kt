/*
 * Koin definition that wraps the Android context held by the scope in a new user settings object,
 * and fails when no context was registered.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dao.BrazeUserSettings

object BrazeUserSettingsDef : Function2<Scope, ParametersHolder, BrazeUserSettings> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrazeUserSettings {
        // Android context resolved from the scope
        return BrazeUserSettings(scope.androidContext())
    }
}
