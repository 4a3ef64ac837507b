/*
 * Shows the user's point balance and point history, and lets the user redeem a coupon code for
 * points. A code entered with the keyboard's done action or the send button goes through
 * submitCoupon to the view model. Observers then react to the view model's LiveData: balances fill
 * the text views, the history list goes to the controller, and a success shows a message and
 * refreshes. A failure from postCouponsPoint hides the progress and shows its message, so the
 * progress that submitCoupon opens is closed only by one of these two observers.
 */
package com.zenvarel.app.page.point_frag.point

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.zenvarel.R
import com.zenvarel.databinding.ActivityPointListBinding
import app.extension.setDelayedClickListener
import androidx.lifecycle.viewModelScope
import app.common.ui.NumberFormatUtils
import app.page.SetFlowPoint
import kotlinx.coroutines.launch
import app.model.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pointlist.ProductSearchViewModel
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo

class PointListFragment :
    BaseFragment<ActivityPointListBinding, ProductSearchViewModel>(R.layout.activity_point_list) {

    override val pageTrackerType: PageInfo
        get() = PageInfo.Points

    override val viewModel: ProductSearchViewModel by viewModel()

    /**
     * Creating the controller also registers it as baseController, so the base class first sees it
     * when initAfterBinding reads controller.
     */
    private val controller by lazy {

        PointListController(viewModel).also { baseController = it }
    }

    override val bind: (View) -> ActivityPointListBinding = ActivityPointListBinding::bind

    override fun initAfterBinding() {
        binding.includeRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = controller.adapter
            recyclerView = this
            EpoxyVisibilityTracker().attach(this)
        }
        binding.includeRecyclerView.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.etCoupon.setOnEditorActionListener { view, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                submitCoupon(view.text.toString().trim())
            }
            // Returning false lets the editor's default handling of the action run after the code
            // is submitted.
            false
        }
        binding.btnSend.setDelayedClickListener {
            submitCoupon(binding.etCoupon.text.toString().trim())
        }
    }


    override fun initDataBinding() {

        viewModel.productLiveData.observe(this) {
            // A null product clears both amounts so no old values are left on screen.
            it?.let {
                binding.tvPointCount.text =
                    NumberFormatUtils.formatIntegerText(it.data.userPoint) + "원"
                binding.tvExtinguishedPoints.text =
                    NumberFormatUtils.formatIntegerText(it.data.extinctionPoint) + "원"

            } ?: kotlin.run {
                binding.tvPointCount.text = ""
                binding.tvExtinguishedPoints.text = ""
            }
        }

        viewModel.filterLiveData.observe(this) {
            controller.setData(it)
        }
        viewModel.titleLiveData.observe(this) {
            hideProgress()
            showFragmentMessage("포인트가 정상적으로 적립되었습니다.")
            onRefresh()
        }
        viewModel.countLiveData.observe(this) {
            // The count is passed to the activity's view model through SetFlowPoint, launched in
            // that view model's scope; a null count is sent as 0.
            activityViewModel.viewModelScope.launch { SetFlowPoint(activityViewModel, it?.toLong() ?: 0L)() }
        }
        viewModel.errorState.observe(this) { data ->
            when (data?.second) {
                viewModel::postCouponsPoint.name -> {
                    val state = data.first
                    hideProgress()
                    showFragmentMessage(state.message.orEmpty())
                }

                viewModel::getPoint.name -> {
                }
            }
        }
    }


    internal fun submitCoupon(couponCode: String) {
        activity?.closeKeyboard()
        // For a code that is empty after trimming, the keyboard still closes, but no request is
        // sent and no progress is shown.
        if (couponCode.isNotEmpty()) {
            activity?.showProgress("잠시만 기다려주세요.")

            viewModel.postCouponsPoint(couponCode)

        }
    }

    override fun onResumeRequestModelBuild() {
        controller.requestModelBuild()
    }

    override fun initStartView() {

    }

    override fun onDestroyView() {
        activity?.closeKeyboard()
        super.onDestroyView()
    }
}
