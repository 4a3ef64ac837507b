/*
 * Koin factory lambda that builds AppVersionPreferences from the scope's Android context; any
 * passed parameters are ignored.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import com.zenvarel.app.base.database.table.AppVersionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DatabaseTableFactory = { scope: Scope, _: ParametersHolder -> AppVersionPreferences(scope.androidContext()) }
