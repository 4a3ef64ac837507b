/*
 * Koin factory lambda that builds a StyleCurationViewModel from a FileUpload passed as a parameter
 * and the ShopApi held in the scope.
 */
package app.di3

import app.curation.ui.StyleCurationViewModel
import app.inquiry.data.ShopApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zx.FileUpload

val StyleCurationViewModelFactory = { scope: Scope, params: ParametersHolder -> StyleCurationViewModel(file = params.get<FileUpload>(), shopApi = scope.get<ShopApi>()) }
