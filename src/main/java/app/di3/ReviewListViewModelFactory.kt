/*
 * Creates a ReviewListViewModel with no constructor arguments; scope and params are both ignored.
 */
package app.di3

import app.review.list.ReviewListViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object ReviewListViewModelFactory : Function2<d_2, a_2, ReviewListViewModel> {
    override fun invoke(scope: d_2, params: a_2): ReviewListViewModel {
        return ReviewListViewModel()
    }
}
