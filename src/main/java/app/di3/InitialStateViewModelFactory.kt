package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.photopicker.PhotoPickerViewModel
import kotlin.jvm.functions.Function2

object InitialStateViewModelFactory : Function2<Scope, ParametersHolder, PhotoPickerViewModel> {
    /**
     * PhotoPickerViewModel starts with no dependencies, and p1 and p2 are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PhotoPickerViewModel =
        PhotoPickerViewModel()
}
