/*
 * Fetches report reasons and, on success, sends a ReportDialog effect with the product ID, the
 * category code and the reasons copied into an ArrayList. A null response or null list gives an
 * empty list, and errors set the error state.
 */
package app.obnovio

import app.model.response.ReviewReportReasonsData
import kotlinx.coroutines.flow.collectLatest
import app.model.ApiResult

internal suspend fun ObnoVioViewModel.requestGetReportReasons(productId: String, categoryCode: String) {
    repository.fetchTermsList()
        .dialogLoading()
        .systemError()
        .collectLatest { d ->
            when (d) {
                is ApiResult.Success<*> -> sendEffect {
                    QaIntent.QaDialogIntent.ReportDialog(productId, ArrayList((d.data as ReviewReportReasonsData?)?.data ?: listOf()), categoryCode)
                }
                is ApiResult.Error -> setErrorState(d)
                else -> { /* no-op */
                }
            }
        }
}
