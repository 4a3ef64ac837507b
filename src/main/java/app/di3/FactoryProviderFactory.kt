/*
 * Builds a new ViewModelKoinComponent on every invoke by passing p1 to jm0.b and handing that
 * result to the component's constructor.
 */
package app.di3

import app.common.ui.ViewModelKoinComponent
import com.google.android.gms.internal.ads.jm0
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object FactoryProviderFactory : Function2<d_2, a_2, ViewModelKoinComponent> {
    override fun invoke(p1: d_2, p2: a_2): ViewModelKoinComponent =
        ViewModelKoinComponent(jm0.b(p1))
}
