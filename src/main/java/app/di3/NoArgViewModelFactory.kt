/*
 * Creates a RecentProductViewModel with no arguments, touching neither scope nor params.
 */
package app.di3

import app.recent.product.RecentProductViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object NoArgViewModelFactory : Function2<d_2, a_2, RecentProductViewModel> {
    override fun invoke(scope: d_2, params: a_2): RecentProductViewModel {
        return RecentProductViewModel()
    }
}
