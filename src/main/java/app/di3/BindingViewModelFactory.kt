/*
 * Builds a ReviewReportViewModel whose only constructor argument is the value p1.a returns for
 * ShopApi::class, with null in the other two slots.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.review.report.ReviewReportViewModel
import kotlin.jvm.functions.Function2
import r00.a_2
import u00.d_2

object BindingViewModelFactory : Function2<d_2, a_2, ReviewReportViewModel> {
    override fun invoke(p1: d_2, p2: a_2): ReviewReportViewModel =
        ReviewReportViewModel(p1.a<ShopApi>(null, ShopApi::class, null))
}
