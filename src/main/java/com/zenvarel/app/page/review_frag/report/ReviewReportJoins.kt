package com.zenvarel.app.page.review_frag.report

import androidx.recyclerview.widget.RecyclerView
import app.model.ApiResult
import app.review.report.ReviewReportViewModel
import kr.co.fenlerex.core.base.BasePagedEpoxyController

// The report page's calls on its view model and its base fragment, in the forms it makes them.

/** The report reasons (GET review report reasons) as the page observes them. */
val ReviewReportViewModel.reasonList get() = reasons

/** A report sent (POST items report) as the page observes it. */
val ReviewReportViewModel.reportDone get() = submitSuccess

fun ReviewReportFragment.setBaseController(controller: BasePagedEpoxyController) {
    baseController = controller
}

fun ReviewReportFragment.setRecyclerView(list: RecyclerView) {
    recyclerView = list
}

fun ApiResult.Error.message(): String? = message
