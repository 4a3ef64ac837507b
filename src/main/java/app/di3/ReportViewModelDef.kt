package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.inquiry.data.ShopApi
import app.report2.ReportViewModel

object ReportViewModelDef : Function2<Scope, ParametersHolder, ReportViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportViewModel {
        // The report model depends only on ShopApi; parameters are not consulted.
        return ReportViewModel(scope.get<ShopApi>())
    }
}
