/*
 * Fragment that shows the review report reasons through a ReviewReportController in a vertical
 * RecyclerView. It reads the entry destination id from its arguments and watches three view model
 * streams: the reason list, the finished report and errors. Reasons go to the controller. A
 * finished report or certain report errors show a message and leave the screen through
 * navigateBack. navigateBack pops back to the entry destination or falls back to a back press,
 * then sends ReviewCancel to the activity view model.
 */
package com.zenvarel.app.page.review_frag.report

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.databinding.ListBinding
import app.page.MainEvent2 as MainEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.review.report.ReviewReportViewModel
import snackbar.showFragmentMessage
import app.tracking.PageInfo

class ReviewReportFragment : BaseFragment<ListBinding, ReviewReportViewModel>(
    com.zenvarel.R.layout.activity_review_report
) {

    companion object {
        /**
         * Zero means no entry destination was given, and navigateBack then uses onBackPressed.
         */
        private const val DEFAULT_ENTRY_ID = 0
    }

    private var entryFragmentId: Int = DEFAULT_ENTRY_ID
    override fun visibilityGNB(): Boolean = false

    override val pageTrackerType: PageInfo get() = PageInfo.ReportBlock

    override val viewModel: ReviewReportViewModel by viewModel()

    private val bindingFunction: (View) -> ListBinding = ListBinding::bind

    override val bind: (View) -> ListBinding get() = bindingFunction

    /**
     * Created on first access, which also registers it with the base class once.
     */
    private val controllerLazy =
        lazy {
            ReviewReportController(viewModel).also { controller ->
                setBaseController(controller)
            }
        }

    override fun initStartView() {
        requireArguments().getString("reviewId")
        // A missing key yields DEFAULT_ENTRY_ID.
        entryFragmentId = requireArguments().getInt("entryFragmentId", DEFAULT_ENTRY_ID)
    }

    override fun initAfterBinding() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = controllerLazy.value.adapter
            setRecyclerView(this)
        }
    }

    override fun onResumeRequestModelBuild() {
        // Rebuilds from the controller's current data whenever the screen resumes.
        controllerLazy.value.requestModelBuild()
    }

    override fun initDataBinding() {
        viewModel.reasonList.observe(this) {
            controllerLazy.value.reviewReportReasons = it
        }
        viewModel.reportDone.observe(this) {
            showFragmentMessage(message = "신고 되었습니다.")
            navigateBack(this)
        }
        viewModel.errorState.observe(this) {
            // Errors are routed by the tag in the second element: a failed reason load becomes the
            // controller's errorData, and a failed report post becomes a message.
            if (it?.second == "getReportReasons") {
                controllerLazy.value.errorData = it!!.first
            } else if (it?.second == "postItemsReport") {
                showFragmentMessage(message = it!!.first.message())
                // Only codes "9007" and "9008" also close the screen; any other code leaves the
                // user on it.
                if (it.first.code == "9007" || it.first.code == "9008") {
                    navigateBack(this)
                }
            }
        }
    }

    fun navigateBack(fragment: ReviewReportFragment) {
        if (fragment.entryFragmentId != DEFAULT_ENTRY_ID) {
            // Passing false pops down to the entry destination and keeps it on the stack.
            fragment.activity?.currentNavController()?.popBackStack(fragment.entryFragmentId, false)
        } else {
            fragment.activity?.onBackPressed()
        }
        // Sent after either navigation path, including after a successful report.
        fragment.activityViewModel.sendMainActivityEvent(
            MainEvent.ReviewEvent.ReviewCancel
        )
    }
}
