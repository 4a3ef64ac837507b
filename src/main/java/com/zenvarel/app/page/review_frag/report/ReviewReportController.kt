/*
 * Builds a report-reason picker: a title, a thin grey divider, one row per reason and a button at
 * the end. Assigning reviewReportReasons rebuilds the models, and so does tapping any reason row,
 * through selectReason. The private extension functions at the bottom adapt the generated reason
 * model's item and onItemClick setters. They wrap the listener in SelectReasonFunction so every
 * tap reaches selectReason.
 */
package com.zenvarel.app.page.review_frag.report

import app.model.NoItemHolder
import app.epoxy.item.ButtonEpoxyItem
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.ReviewReportReasonModel
import app.epoxy.item.TitleEpoxyItem
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.response.ReviewReportReasonsData.DataBean
import app.review.report.ReviewReportViewModel
import app.util.ColorUtils
class ReviewReportController(
    val viewModel: ReviewReportViewModel
) : BasePagedEpoxyController(viewModel) {

    override var noItemHolderData: NoItemHolder = NoItemHolder(
        title = "리뷰 신고 리스트가 없습니다"
    )

    override val spanSize: Int = 1

    var reviewReportReasons: List<DataBean>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Computed once at construction: 0.5dp converted to pixels, used as the divider height.
     */
    private val zeroPointFive: Int = ColorUtils.dpToPx(0.5F)

    /**
     * The tapped reason is not read here; a tap only rebuilds the models.
     */
    private fun selectReason(reviewReportReasonsData: DataBean) {
        requestModelBuild()
    }

    override fun addModel() {
        // With no reasons, nothing is added, not even the title, divider or button.
        reviewReportReasons?.takeIf { it.isNotEmpty() }?.run {
            TitleEpoxyItem().apply {
                id("title")
                setTitle("이 게시물을 신고하려는 이유를 선택해 주세요.")
            }.also {
                add(it)
            }
            LineColorEpoxyItem().apply {
                id("line")
                setColor("#e1e1e1")
                setHeightPx(zeroPointFive)
            }.also {
                add(it)
            }
            forEachIndexed { index, data ->
                ReviewReportReasonModel().apply {
                    // Position-based IDs, so the first reason row is
                    // "reviewReportReasonEpoxyItem0".
                    id("reviewReportReasonEpoxyItem$index")
                    setReviewReportReasons(data)
                    setReportListener(::selectReason)
                }.also {
                    add(it)
                }
            }
            ButtonEpoxyItem().apply {
                withDefaultId()
                setReportCallback(::confirm)
            }.also {
                add(it)
            }
        }
    }

    // Confirming does nothing in this controller
    private fun confirm() {
    }

    /** A reason row's tap listener (the generated model's `onItemClick` type). */
    class SelectReasonFunction(private val onSelect: (DataBean) -> Unit) : (DataBean) -> Unit {
        /**
         * Passes each tapped reason unchanged to the wrapped function.
         */
        override fun invoke(reason: DataBean) = onSelect(reason)
    }
}

/**
 * Routes the reason to the generated model's item setter.
 */
private fun ReviewReportReasonModel.setReviewReportReasons(reason: DataBean) = item(reason)

/**
 * Wraps the plain function so onItemClick gets the listener type it expects.
 */
private fun ReviewReportReasonModel.setReportListener(onSelect: (DataBean) -> Unit) =
    onItemClick(ReviewReportController.SelectReasonFunction(onSelect))
