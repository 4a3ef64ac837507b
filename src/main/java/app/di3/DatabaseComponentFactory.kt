package app.di3

import app.dao.DatabaseComponent
import com.google.android.gms.internal.ads.jm0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin ignores the parameters here; the scope goes straight to jm0.b.
 */
val DatabaseComponentFactory = { scope: Scope, _: ParametersHolder -> DatabaseComponent(jm0.b(scope)) }
