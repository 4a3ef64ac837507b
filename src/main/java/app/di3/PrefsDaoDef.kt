/*
 * Koin definition that constructs a PrefsDao; only the scope feeds it, and caller parameters play
 * no part.
 */
package app.di3

import app.dao.PrefsDao
import com.google.android.gms.internal.ads.jm0
import r00.ParametersHolder
import u00.Scope

object PrefsDaoDef : Function2<Scope, ParametersHolder, PrefsDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrefsDao {
        // Android context resolved from the scope
        return PrefsDao(jm0.b(scope))
    }
}
