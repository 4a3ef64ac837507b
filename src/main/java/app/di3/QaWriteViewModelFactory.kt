/*
 * Koin factory lambda that builds a QAWriteViewModel, taking the QaWriteArgs from the passed
 * parameters and the ShopApi from the scope.
 */
package app.di3

import app.inquiry.data.ShopApi
import com.zenvarel.app.page.product_frag.qa_write.QAWriteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zq.QaWriteArgs

val QaWriteViewModelFactory = { scope: Scope, params: ParametersHolder -> QAWriteViewModel(params = params.get<QaWriteArgs>(), api = scope.get<ShopApi>()) }
