package app.di3

import app.dao.BrazeUserSettings
import com.google.android.gms.internal.ads.jm0
import r00.ParametersHolder
import u00.Scope

object BrazeUserSettingsDef : Function2<Scope, ParametersHolder, BrazeUserSettings> {
    /**
     * Caller-supplied parameters are ignored; only the resolved context reaches the settings.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrazeUserSettings {
        // Android context resolved from the scope
        return BrazeUserSettings(jm0.b(scope))
    }
}
