/*
 * Shows the reasons for cancelling an order and sends the chosen reason on to the price step.
 * initStartView copies three parcelable arguments into the view model. Observers then pass the
 * cancel data and the selected reason into the controller, update the confirm button, scroll the
 * list, and hand one request's errors to the controller. The confirm button logs the reason. It
 * then pushes the price fragment with the same three entities plus the selected reason and the
 * current cancel data. The controller tracks viewModel.selectedReason because of the observer,
 * which sets controller.selectedReason on every change.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.databinding.FragmentOrderCancelRequestBinding
import app.model.ApiResult
import app.extension.setDelayedClickListener
import app.bridge2.DialogNavigator
import app.bridge2.ProductNavigator
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo
import ordercancel.OrderCancelSelectViewModel

class OrderCancelSelectFragment:
    BaseFragment<FragmentOrderCancelRequestBinding, OrderCancelSelectViewModel>(R.layout.fragment_order_cancel_request) {

    override val viewModel: OrderCancelSelectViewModel by viewModel()
    /**
     * Created lazily, and on first access it registers itself as the base controller, which
     * happens in initDataBinding or initAfterBinding, whichever touches it first.
     */
    private val controller: OrderCancelSelectController by lazy {
        OrderCancelSelectController(
            viewModel,
            DialogNavigator(this),
            ProductNavigator(this)
        ).apply { baseController = this }
    }

    override val bind = FragmentOrderCancelRequestBinding::bind
    override val pageTrackerType: PageInfo get() = PageInfo.OrderCancel

    override fun initStartView() {
        requireArguments().apply {
            viewModel.dataEntity = getParcelable("dataEntity")
            viewModel.sellerEntity = getParcelable("sellerEntity")
            viewModel.orderDetails = getParcelable("orderDetailsEntity")
        }
    }

    override fun initDataBinding() {
        viewModel.cancelData.observe(this) { cancelData ->
            controller.orderRequestCancelData = cancelData
            // isRequestable is read each time cancel data arrives, so the button label follows the
            // latest data.
            binding.btnConfirm.text = if (viewModel.isRequestable) {
                "요청하기"
            } else {
                "취소할 수 없는 상품입니다."
            }
        }

        viewModel.selectedReason.observe(this) {
            controller.selectedReason = it
            // The button is enabled only when the request is allowed and a reason is selected. It
            // is refreshed here and again in initAfterBinding.
            updateConfirmButton()
        }

        viewModel.scrollPosition.observe(this) {
            it?.let { position ->
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(position)
            }
        }

        viewModel.errorState.observe(this) {
            when(it?.second) {
                // Only errors tagged with the getOrdersDetailByOrderDetailIdCancel request reach
                // the controller; every other error is ignored here.
                viewModel.getOrdersDetailByOrderDetailIdCancel -> {
                    controller.errorData = it?.first as ApiResult.Error
                }
                else ->  Unit
            }
        }
    }

    private fun updateConfirmButton() {
        binding.btnConfirm.isEnabled = viewModel.isRequestable && viewModel.selectedReason.value != null
    }

    override fun initAfterBinding() = with(binding) {
        btnConfirm.text = "요청하기"
        updateConfirmButton()

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
            this@OrderCancelSelectFragment.recyclerView = this
        }

        btnConfirm.setDelayedClickListener {
            val selectedReason = viewModel.selectedReason.value
            val properties = JSONObject().apply {
                // Spaces are stripped from the reason text. With no reason the value is null, and
                // org.json's put then leaves the key out.
                put("주문취소사유", selectedReason?.text?.replace(" ", ""))
            }
            trackerService.appInitializer().log(pageTrackerType.description, properties)

            pushFragment(
                PopupTransitionConfig(
                    R.id.action_global_orderCancelPriceFragment,
                    BundleBuilder().apply {
                        putParcelable("dataEntity", viewModel.dataEntity, true)
                        putParcelable("sellerEntity", viewModel.sellerEntity, true)
                        putParcelable("orderDetailsEntity", viewModel.orderDetails, true)
                        putParcelable("selectedReason", selectedReason, true)
                        putParcelable("orderRequestCancelData", viewModel.cancelData.value, true)
                    }
                )
            )
        }
    }

    override fun onResumeRequestModelBuild() {
        // The list is rebuilt on resume so it reflects view model state that changed while the
        // fragment was away.
        controller.requestModelBuild()
    }

    override fun onBackArrow(): Boolean = false

    override fun visibilityGNB() = false

    override fun onBackPressed(): Boolean {
        // The keyboard is closed before the default back handling runs.
        activity?.closeKeyboard()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // The adapter is detached before the view is destroyed, so the recycler view stops holding
        // the controller's adapter.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }
}
