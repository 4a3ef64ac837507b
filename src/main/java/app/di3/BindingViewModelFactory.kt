package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.review.report.ReviewReportViewModel
import kotlin.jvm.functions.Function2

object BindingViewModelFactory : Function2<Scope, ParametersHolder, ReviewReportViewModel> {
    /**
     * ReviewReportViewModel takes ShopApi from p1 alone, and p2 is unused.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReviewReportViewModel =
        ReviewReportViewModel(p1.get<ShopApi>(ShopApi::class, null, null))
}
