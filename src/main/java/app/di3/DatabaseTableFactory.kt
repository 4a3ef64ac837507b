package app.di3

import com.google.android.gms.internal.ads.jm0
import com.zenvarel.app.base.database.table.AppVersionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin ignores the parameters here; the scope goes straight to jm0.b.
 */
val DatabaseTableFactory = { scope: Scope, _: ParametersHolder -> AppVersionPreferences(jm0.b(scope)) }
