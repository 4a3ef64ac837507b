package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dao.PrefsDao

object PrefsDaoDef : Function2<Scope, ParametersHolder, PrefsDao> {
    /**
     * No parameters are used; the instance depends only on the context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrefsDao {
        // Android context resolved from the scope
        return PrefsDao(scope.androidContext())
    }
}
