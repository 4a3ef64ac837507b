package app.di3

import app.dao.PreferenceStore
import com.google.android.gms.internal.ads.jm0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin ignores the parameters here; the scope goes straight to jm0.b.
 */
val PreferenceStoreFactory = { scope: Scope, _: ParametersHolder -> PreferenceStore(jm0.b(scope)) }
