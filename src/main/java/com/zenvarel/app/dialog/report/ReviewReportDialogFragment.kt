/*
 * Bottom-sheet dialog that lists review report reasons and submits the one the user picks.
 * ReviewReportLauncher packs the product id, review id, photo flag and a request key into the
 * arguments, and shows the sheet under that key. onCreate copies those arguments into the view
 * model and observes its reasons, errors and submit result. A tapped reason reaches
 * postItemsReport through ReportReasonSelectListener. A successful submit sends an isSuccess
 * bundle back and closes the sheet.
 */
package com.zenvarel.app.dialog.report

import app.review.report.ReviewReportViewModel
import app.page.MainEvent2
import databinding.BottomDialogFragmentReviewReportBinding
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ApiResult
import com.airbnb.epoxy.m0_2
import app.dialog2.BaseBottomSheetFragment
import app.extension.setDelayedClickListener
import app.model.response.ReviewReportReasonsData.DataBean
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.page.MainViewModel
import app.report2.ReportDialogShowListener
import app.report2.ReviewReasonAdapter
import app.snackbar.showFragmentMessage

class ReviewReportDialogFragment :
    BaseBottomSheetFragment<BottomDialogFragmentReviewReportBinding, ReviewReportViewModel>(BottomDialogFragmentReviewReportBinding::inflate) {

    /**
     * Scoped to this dialog, while actionViewModel is shared with the host activity so events can
     * reach it.
     */
    override val viewModel: ReviewReportViewModel by viewModel()
    private val actionViewModel: MainViewModel by activityViewModel()

    /**
     * Created on first access, so it starts with whatever reasons holds then; later lists are
     * pushed in by the reasons observer.
     */
    private val reasonAdapter: ReviewReasonAdapter by lazy {
        ReviewReasonAdapter(reasons, ReportReasonSelectListener(this))
    }

    private var reasons: List<DataBean> = listOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener(ReportDialogShowListener())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, and a missing
        // isPhotoReview reads as false.
        val productId = requireArguments().getString("productId")
        val reviewId = requireArguments().getString("reviewId")
        val isPhotoReview = requireArguments().getBoolean("isPhotoReview")


        viewModel.apply {
            this.productId = productId
            this.reviewId = reviewId
            this.isPhotoReview = isPhotoReview
        }

        // Each error pairs the failed result with the name of the call that produced it, and the
        // branches cast the result to ApiResult.Error.
        viewModel.errorState.observe(this) {
            it?.let {
                if (it.second == "postItemsReport") {
                    val error = it.first as ApiResult.Error
                    showFragmentMessage(error.message.orEmpty())

                    // For these two codes the activity is also told to cancel the review, and this
                    // branch leaves the sheet open.
                    if (error.code == "9007" || error.code == "9008") {
                        actionViewModel.sendMainActivityEvent(
                            MainEvent2.ReviewEvent.ReviewCancel
                        )
                    }

                } else if (it.second == "getReportReasons") {
                    // If the reasons fail to load, there is nothing to choose, so the sheet closes
                    // after the message.
                    val error = it.first as ApiResult.Error
                    showFragmentMessage(error.message.orEmpty())
                    dismiss()
                }
            }
        }

        // Null lists are skipped, and each new list redraws the whole adapter.
        viewModel.reasons.observe(this) {
            it?.let {
                reasons = it
                reasonAdapter.list = it
                reasonAdapter.notifyDataSetChanged()
            }
        }

        // Any emission counts as success, whatever its value.
        viewModel.submitSuccess.observe(this) {
            val bundle = bundleOf("isSuccess" to true)
            sendResult(bundle)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvReport.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = reasonAdapter
            }
            // Closing here sends no result bundle from this code.
            ibtnClose.setDelayedClickListener {
                dismiss()
            }
        }
    }

    object ReviewReportLauncher {
        fun show(
            productId: String?,
            reviewId: String?,
            isPhotoReview: Boolean?,
            fragment: Fragment,
            listener: (Bundle) -> Unit
        ) {
            // The same key names the dialog's fragment tag, is stored in its arguments and is
            // passed to W with the listener.
            val requestKey = m0_2.V(fragment)

            val dialogFragment = ReviewReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("productId", productId)
                    putString("reviewId", reviewId)
                    // A null photo flag is stored as false.
                    putBoolean("isPhotoReview", isPhotoReview ?: false)
                    putString("requestKey", requestKey)
                }
            }

            // parentFragmentManager throws if the calling fragment is not attached to a manager.
            val manager = fragment.parentFragmentManager
            dialogFragment.show(manager, requestKey)
            m0_2.W(manager, requestKey, fragment, listener)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
