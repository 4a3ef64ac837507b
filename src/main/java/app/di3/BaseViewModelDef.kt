package app.di3

import app.dialog2.BaseViewModel
import r00.ParametersHolder
import u00.Scope

object BaseViewModelDef : Function2<Scope, ParametersHolder, BaseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseViewModel {
        // Created with no arguments, so lookup needs nothing else registered.
        return BaseViewModel()
    }
}
