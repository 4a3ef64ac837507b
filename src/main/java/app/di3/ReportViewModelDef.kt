/*
 * Koin definition that creates a ReportViewModel using the ShopApi resolved from the scope,
 * ignoring any parameters.
 */
package app.di3

import app.inquiry.data.ShopApi
import app.report2.ReportViewModel
import r00.ParametersHolder
import u00.Scope

object ReportViewModelDef : Function2<Scope, ParametersHolder, ReportViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportViewModel {
        return ReportViewModel(scope.get<ShopApi>())
    }
}
