/*
 * Hosts the delivery-request editor for one address. initStartView moves the address and InfoBean
 * from the arguments into ShopViewModel. The observers in initDataBinding then feed the
 * controller, and isEmptyWarning changes force immediate rebuilds. The controller's completion
 * action first checks that a request is chosen and, for direct input, that a memo exists, showing
 * a dialog otherwise. After that check it posts a copy of the address. A listResult emission
 * forwards the result to the activity and closes the page, and errors hide progress and show a
 * message.
 */
package com.zenvarel.app.page.order_request_frag

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.bridge2.ActivityStackNavigator
import com.zenvarel.R
import com.zenvarel.databinding.FragmentRequestModifyBinding
import app.dialog.twobutton.TwoButtonDialogFragment
import app.order.request.PostDeliveryAddressesRequest
import app.order.request.ScrollTopOnResult
import app.event.ActivityEvent
import kotlinx.coroutines.launch
import app.model.response.OrderTemporaryData.DataEntity.InfoBean
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.order.request.ResultScrollAndNotify
import app.order.request.ShopViewModel
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo

class RequestModifyFragment : BaseFragment<FragmentRequestModifyBinding, ShopViewModel>(R.layout.fragment_request_modify) {
    override val pageTrackerType: PageInfo
        get() = PageInfo.DeliveryRequest

    /**
     * The controller is created on first access. Its completion lambda reads detailResult when the
     * row is tapped, not when the controller is built.
     */
    private val controller: RequestModifyController by lazy {
        RequestModifyController(viewModel, ActivityStackNavigator(this)) {
            // A null or empty id means no request is chosen. A confirm-only dialog is shown, and
            // its result scrolls the list to the top.
            val shippingRequests = viewModel.detailResult.value?.current_delivery_request_id
            if (shippingRequests.isNullOrEmpty()) {
                TwoButtonDialogFragment.show(
                    this,
                    TwoButtonDialogFragment.DataModel(
                        titleText = "요청사항 선택",
                        contentText = "배송 요청사항을 선택해주세요",
                        confirmText = "확인"
                    ),
                    ScrollTopOnResult(this)
                )
            } else {
                var isDirectInput = false
                var title: String? = null
                var msg: String? = null
                // Only id "5" needs a memo. Any other chosen id goes straight to the post.
                if (shippingRequests == "5") {
                    title = "요청사항 직접입력"
                    msg = "배송 요청사항을 직접 입력해주세요"
                    isDirectInput = true
                }
                // This checks the working deliveryMemo, so text typed but not yet saved counts.
                // Example: id "5" with deliveryMemo "" shows the dialog, while any non-empty memo
                // proceeds to the post.
                if (isDirectInput && viewModel.detailResult.value?.deliveryMemo.isNullOrEmpty()) {
                    TwoButtonDialogFragment.show(
                        this,
                        TwoButtonDialogFragment.DataModel(
                            titleText = title,
                            contentText = msg,
                            confirmText = "확인"
                        ),
                        ResultScrollAndNotify(this)
                    )
                } else {

                    val selectedSAB = viewModel.detailResult.value
                    val eventInfoBean = viewModel.eventResult.value
                    // If either value is null, the tap does nothing: no dialog and no request.
                    if(!arrayOf<Any?>(selectedSAB, eventInfoBean).contains(null)){
                        selectedSAB!!
                        eventInfoBean!!
                        // The working memo (deliveryMemo) is committed on a copy. The bean in
                        // detailResult, which the controller renders, keeps its own delivery_memo.
                        val copied = selectedSAB.copy(delivery_memo = selectedSAB.deliveryMemo)
                        // An address with a null id is posted with an empty-string id.
                        val deliveryAddressesId = copied.id ?: ""
                        // The call runs in the view model's scope, so its lifetime follows that
                        // view model rather than the view.
                        viewModel.viewModelScope.launch {
                            PostDeliveryAddressesRequest(viewModel, deliveryAddressesId, copied).execute()
                        }
                    }
                }
            }
        }.apply {
            // This is set inside the lazy block, so baseController stays unset until the
            // controller is first accessed.
            baseController = this
        }
    }


    override val viewModel: ShopViewModel by viewModel()
    override fun initDataBinding() {
        // A non-null result is sent as ActivityEvent(6) with addressResult. The back press runs on
        // every emission, including null.
        viewModel.listResult.observe(this, Observer {
            it?.let {
                activityViewModel.apply {
                    sendActivityEvent(ActivityEvent(6).apply { addressResult = it })
                }
            }

            activity?.onBackPressed()
        })
        viewModel.errorState.observe(this, Observer {
            // Only errors with a non-null first element are shown. A null message is shown as an
            // empty string.
            it?.first?.let {
                hideProgress()
                showFragmentMessage(it.message.orEmpty())
            }
        })

        viewModel.detailResult.observe(this, Observer {
            controller.userInputShipAddressBean = it
        })

        viewModel.eventResult.observe(this, Observer {
            controller.infoBean = it
        })
        // isEmptyWarning is not a controller property, so an explicit rebuild is needed for the
        // memo row to pick up the new flag.
        viewModel.isEmptyWarning.observe(this, Observer {
            controller.requestModelBuild()
        })
    }

    override fun initStartView() {
        // A missing key gives null here, so the controller keeps showing nothing. A missing
        // arguments bundle throws instead.
        val shipAddressBean = requireArguments().getParcelable<ShipAddressBean>("shipAddressBean")
        val infoBean = requireArguments().getParcelable<InfoBean>("infoBean")
        // This is assigned even when null.
        viewModel.eventResult.value = infoBean
        shipAddressBean?.let{
            // deliveryMemo starts as the saved memo and takes the edits. delivery_memo changes
            // only on the copy that gets posted.
            it.deliveryMemo = it.delivery_memo
            viewModel.detailResult.value = it
        }
    }

    override fun initAfterBinding() {
        binding.includeRecyclerView.run {
            recyclerView.run {
                adapter = controller.adapter
                layoutManager = LinearLayoutManager(context)
            }
            // Pull-to-refresh is switched off for this list.
            refreshLayout.isEnabled = false
        }
    }

    override val bind: (View) -> FragmentRequestModifyBinding = FragmentRequestModifyBinding::bind

    override fun onBackArrow(): Boolean {
        activity?.apply { this.closeKeyboard() }
        return super.onBackArrow()
    }

    /**
     * The rebuild on resume is immediate, without the setters' delay.
     */
    override fun onResumeRequestModelBuild() {
        controller.requestModelBuild()
    }

    override fun visibilityGNB(): Boolean {
        return false
    }
}
