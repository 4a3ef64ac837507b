/*
 * Submits a product report and, on success, shows a confirmation dialog and refreshes. On error,
 * codes 9007 and 9008 show the server message as a toast, which is empty when the message is null.
 * Every other code sets the error state.
 */
package app.obnovio

import core.base.ToastEvent
import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult

internal suspend fun ObnoVioViewModel.requestPostItemsReport(productId: String, inquiryType: String) {
    repository.saveRecentSearch(productId, inquiryType, "inquiry")
        .dialogLoading()
        .systemError()
        .collectLatest { d ->
            when (d) {
                is ApiResult.Success<*> -> {
                    sendEffect { QaIntent.QaDialogIntent.OneButtonDialog("신고가 접수되었습니다.") }
                    onRefresh()
                }
                is ApiResult.Error -> when (d.code) {
                    // These codes are shown to the user as a toast instead of an error state
                    "9007",
                    "9008" ->
                        sendCommonEffect { ToastEvent.ToastMessage(d.message.orEmpty()) }

                    else ->
                        setErrorState(d)
                }
                else -> {}
            }
        }
}
