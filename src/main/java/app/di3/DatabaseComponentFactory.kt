/*
 * Koin factory lambda that builds a DatabaseComponent from the scope's Android context and ignores
 * any passed parameters.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import app.dao.DatabaseComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DatabaseComponentFactory = { scope: Scope, _: ParametersHolder -> DatabaseComponent(scope.androidContext()) }
