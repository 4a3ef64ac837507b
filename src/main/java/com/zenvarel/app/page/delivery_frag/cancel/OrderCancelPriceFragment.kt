/*
 * Runs the refund-details step of an order cancellation. initStartView copies the order, seller,
 * reason and cancel data from the fragment arguments into the view model, and prefills bank fields
 * for a partial cancel. The LiveData observers copy each view-model value into the controller that
 * feeds the list, and re-check whether the confirm button is enabled. Confirm calls
 * postOrderCancel. A successful response pushes the completion screen, and an error from the
 * cancel API opens a dialog.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.PopupTransitionConfig as NavigationTarget
import app.bridge2.DialogNavigator
import app.bridge2.ProductNavigator
import app.bridge2.WebNavigator
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.databinding.FragmentOrderCancelRequestBinding
import app.dialog.twobutton.TwoButtonDialogFragment
import app.extension.setDelayedClickListener
import app.model.response.DeliveryListData.DataEntity
import app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData
import app.model.response.OrderRequestCancelData.DataBean
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.ApiResult
import seller.SellerEntity
import app.tracking.PageInfo
import ordercancel.OrderCancelPriceViewModel

class OrderCancelPriceFragment : BaseFragment<FragmentOrderCancelRequestBinding, OrderCancelPriceViewModel>(R.layout.fragment_order_cancel_request) {

    override val bind: (View) -> FragmentOrderCancelRequestBinding
        get() = OrderCancelPriceFragmentBindingFunction

    override val viewModel: OrderCancelPriceViewModel by viewModel()

    override val pageTrackerType: PageInfo
        get() = PageInfo.RefundInfo

    /**
     * Created on first access, and registers itself as baseController at that moment, so
     * baseController stays unset until something touches controller.
     */
    private val controller: OrderCancelPriceController by lazy {
        val webNavigator = WebNavigator(this)
        val dialogNavigator = DialogNavigator(this, BankResultHandler(this), ReloadOnResultHandler(this))

        OrderCancelPriceController(viewModel, dialogNavigator, webNavigator, ProductNavigator(this)).also {
            baseController = it
        }
    }

    override fun initDataBinding() {
        // The controller gets the cancel data only through this observer.
        viewModel.cancelData.observe(this) {
            controller.orderRequestCancelData = it
        }
        // Each input observer below re-runs updateConfirmButton, so the button follows every
        // change to bank, holder, account number and agreement.
        viewModel.selectedBank.observe(this) {
            controller.selectedBank = it
            updateConfirmButton()
        }
        viewModel.bankUser.observe(this) {
            controller.bankUser = it
            updateConfirmButton()
        }
        viewModel.accountNumber.observe(this) {
            controller.accountNumber = it
            updateConfirmButton()
        }
        viewModel.agreed.observe(this) {
            // A null agreement value counts as not agreed.
            controller.agreed = it == true
            updateConfirmButton()
        }
        viewModel.cancelResponse.observe(this) {
            // Does nothing when the response has no data or the fragment is detached from its
            // activity.
            val data = it?.data ?: return@observe
            val hostActivity = activity ?: return@observe

            val pid = viewModel.orderDetailsEntity?.product?.parentId
            // Spaces are stripped from the reason text before it is passed on.
            val reason = viewModel.selectedReason?.text?.replace(" ", "")

            val bundleBuilder = BundleBuilder()
            bundleBuilder.putParcelable("dataBean", data, true)
            bundleBuilder.bundle.putString("productParentId", pid)
            bundleBuilder.bundle.putString("cancelReason", reason)

            val direction = NavigationTarget(R.id.action_global_orderCancelCompleteFragment, bundleBuilder)

            hostActivity.pushFragment(direction)
        }
        viewModel.errorState.observe(this) {
            // The pair holds the error and the name of the API that failed. Only the cancel API is
            // handled, and errors from other APIs are ignored.
            val error = it?.first
            val api = it?.second

            when (api) {
                "postOrdersDetailByOrderDetailIdCancel" -> {
                    // The cast requires an ApiResult.Error, and any other type throws
                    // ClassCastException.
                    val err = error as ApiResult.Error
                    val errMsg = err.message

                    val model: TwoButtonDialogFragment.DataModel
                    val onConfirm: (Boolean) -> Unit
                    // Code "7063" gets a fixed message with no title. Every other code gets a
                    // title and the server message appended to the text.
                    if (err.code == "7063") {
                        model = TwoButtonDialogFragment.DataModel(
                            contentText = "\uc740\ud589 \uc810\uac80(23:50~00:10)\uc73c\ub85c\n\uc8fc\ubb38\ucde8\uc18c\uac00 \uc77c\uc2dc\uc801\uc73c\ub85c \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4.\n\uc810\uac80 \uc774\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.",
                            confirmText = "\ud655\uc778",
                        )
                        onConfirm = {}
                    } else {
                        model = TwoButtonDialogFragment.DataModel(
                            titleText = "\uc54c\ub9bc",
                            contentText = "\uc8fc\ubb38\uc744 \ucde8\uc18c\ud558\uc9c0 \ubabb\ud588\uc2b5\ub2c8\ub2e4.\n$errMsg",
                            confirmText = "\ud655\uc778",
                        )
                        onConfirm = {}
                    }

                    // The dialog result's "isResult" flag, false when absent, is passed to
                    // onConfirm.
                    TwoButtonDialogFragment.Launcher.show(this, model) { onConfirm(it.getBoolean("isResult", false)) }
                }
            }
        }
    }

    override fun initStartView() {
        // requireArguments throws if the fragment has no arguments, and a missing key only yields
        // null.
        val dataEntity = requireArguments().getParcelable<DataEntity>("dataEntity")
        val sellerEntity = requireArguments().getParcelable<SellerEntity>("sellerEntity")
        val orderDetailsEntity = requireArguments().getParcelable<DeliveryProductData>("orderDetailsEntity")
        requireArguments().getString("gAuthKey")
        val selectedReason = requireArguments().getParcelable<DataBean.ReasonsBean>("selectedReason")
        val orderRequestCancelData = requireArguments().getParcelable<DataBean>("orderRequestCancelData")

        viewModel.dataEntity = dataEntity
        viewModel.sellerEntity = sellerEntity
        viewModel.orderDetailsEntity = orderDetailsEntity
        viewModel.selectedReason = selectedReason
        val cancelData = orderRequestCancelData?.cancel
        // Type 3 selects partial and type 2 full. Any other type, or no cancel data, leaves both
        // flags false, and the button is then always enabled.
        viewModel.isPartialCancel = cancelData?.type == 3
        viewModel.isFullCancel = cancelData?.type == 2
        if (viewModel.isPartialCancel || viewModel.isFullCancel) {
            // For other types showPrivacyAgreement keeps whatever value the view model already
            // holds.
            viewModel.showPrivacyAgreement = cancelData?.showPrivacyAgreement ?: false
        }

        if (viewModel.isPartialCancel) {
            // orEmpty turns a missing stored account into "", which keeps the button disabled
            // until the user fills it.
            viewModel.bankUser.value = cancelData?.bankAccountInfo?.bankAccounter.orEmpty()
            viewModel.accountNumber.value = cancelData?.bankAccountInfo?.bankAccountNumber.orEmpty()
            val code = cancelData?.bankAccountInfo?.bankCode.orEmpty()
            // The bank whose id equals the stored code is preselected. With no match selectedBank
            // stays unset, and with several matches the last one wins.
            orderRequestCancelData?.banks?.forEach {
                if (it.id == code) viewModel.selectedBank.value = it
            }
        }
        // Set last, so the controller receives the cancel data after the bank fields have been
        // prefilled.
        viewModel.cancelData.value = orderRequestCancelData
    }

    /**
     * Example: partial cancel, agreement shown and agreed, bank selected, holder "A", account ""
     * gives false. A full cancel with the agreement hidden gives true.
     */
    private fun updateConfirmButton() {
        val enable = if (viewModel.isFullCancel || viewModel.isPartialCancel) {
            val agreement = if (viewModel.showPrivacyAgreement) viewModel.agreed.value ?: false else true
            if (viewModel.isPartialCancel) {
                agreement && viewModel.selectedBank.value != null
                    && viewModel.bankUser.value.isNullOrEmpty().not()
                    && viewModel.accountNumber.value.isNullOrEmpty().not()
            } else {
                agreement
            }
        } else {
            true
        }
        binding.btnConfirm.isEnabled = enable
    }

    override fun printTracker() {
        val extraMap = JSONObject()
        // JSONObject.put with a null value removes the key, so missing product or order data is
        // left out of the log rather than logged as null.
        extraMap.put("\uc0c1\ud488\uba85", viewModel.orderDetailsEntity?.product?.name)
        extraMap.put("\uc0c1\ud488\ubc88\ud638", viewModel.orderDetailsEntity?.product?.id)
        extraMap.put("\uc8fc\ubb38\ubc88\ud638", viewModel.dataEntity?.code)
        trackerService.appInitializer().log(pageTrackerType.description, extraMap)
    }

    override fun initAfterBinding() {
        binding.run {
            btnConfirm.text = "\uc804\ubd80 \ud655\uc778\ud588\uc5b4\uc694"
            // Sets the initial state before any LiveData change arrives.
            updateConfirmButton()

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = controller.adapter
            // Hands the list view to the base class.
            super.recyclerView = recyclerView

            btnConfirm.setDelayedClickListener {
                // The outcome arrives later through cancelResponse or errorState.
                viewModel.postOrderCancel()
            }
        }
    }

    override fun onBackArrow(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        // Hides the keyboard before the base class handles back.
        activity?.closeKeyboard()
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // The controller outlives the view, so its adapter is detached from the destroyed
        // RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun visibilityGNB(): Boolean {
        return false
    }

    override fun onResumeRequestModelBuild() {
        // Rebuilds the list models each time the base class calls this hook.
        controller.requestModelBuild()
    }

}
