package app.obnovio

import com.airbnb.epoxy.w
import app.model.ApiResult
import app.obnovio.ObnoVioContract.Effect.ReportDialogIntent

/**
 * Opens the report dialog only when the reasons load; an error sets the error state and other
 * results do nothing.
 */
internal suspend fun ObnoVioViewModel.requestGetReportReasons(productId: String, categoryCode: String) {
    baseRepository.fetchTermsList()
        .dialogLoading()
        .systemError()
        .w { d ->
            when (d) {
                is ApiResult.Success -> sendEffect {
                    // A missing payload becomes an empty list, so the dialog still opens with no
                    // reasons.
                    ReportDialogIntent(productId, categoryCode, ArrayList(d.data?.data ?: listOf()))
                }
                is ApiResult.Error -> setErrorState(d)
                else -> { /* no-op */
                }
            }
        }
}
