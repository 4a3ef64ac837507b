/*
 * Handles a tapped report reason by submitting its id through the dialog fragment's view model, in
 * that view model's coroutine scope.
 */
package com.zenvarel.app.dialog.report

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.response.ReviewReportReasonsData.DataBean

class ReportReasonSelectListener(
    val fragment: ReviewReportDialogFragment
) : (DataBean) -> Unit {
    override fun invoke(reasonData: DataBean) {
        val bundle = bundleOf(
            "reasonId" to reasonData.id,
            "reasonText" to reasonData.text
        )

        // A reason with a null id posts nothing; the launched request is tied to the view model,
        // not to the click.
        reasonData.id?.let { reasonId ->
            fragment.viewModel.apply {
                viewModelScope.launch {
                    postItemsReport(reasonId)
                }
            }
        }
    }
}
