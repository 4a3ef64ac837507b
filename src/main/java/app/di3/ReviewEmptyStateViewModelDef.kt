/*
 * Koin definition that returns a new ReviewEmptyStateViewModel; it has no dependencies, so neither
 * the scope nor the parameters are read.
 */
package app.di3

import app.review2.ReviewEmptyStateViewModel
import r00.ParametersHolder
import u00.Scope

object ReviewEmptyStateViewModelDef : Function2<Scope, ParametersHolder, ReviewEmptyStateViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewEmptyStateViewModel {
        return ReviewEmptyStateViewModel()
    }
}
