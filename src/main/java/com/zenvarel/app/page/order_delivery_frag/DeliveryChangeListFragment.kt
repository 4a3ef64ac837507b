/*
 * Shows the user's delivery addresses (up to five) and lets them add one, make one the default, or
 * delete one. Results come back through view-model observers that refresh the list and feed it to
 * the controller. Back navigation and some activity events also trigger a refresh. On back, the
 * currently selected default address is sent to the activity. The helper handlers in this package
 * call back into saveDefaultAddress and pushFragment.
 */
package com.zenvarel.app.page.order_delivery_frag

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.base.setRecyclerView
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDeliveryListChangeBinding
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.ActivityEvent
import event.ActivityEventType
import app.extension.collectClicksIn
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import app.bridge2.FragmentNavigator
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.snackbar.showFragmentMessage
import app.tracking.PageInfo
import app.delivery.write.DeliveryChangeListViewModel

class DeliveryChangeListFragment :
    BaseFragment<ActivityDeliveryListChangeBinding, DeliveryChangeListViewModel>(
        R.layout.activity_delivery_list_change
    ) {

    /**
     * Sets the default flag on a copy, not on the passed item, and sends
     * it as an update; the list is reloaded once the put reports done.
     */
    fun saveDefaultAddress(item: DeliveryAddressesDataTable) {
        // Because the flag is set right before logging, the logged value is always true.
        val defaultItem = item.copy()
        defaultItem.is_default = true
        viewModel.putDeliveryAddresses(defaultItem)

        val jsonObject = JSONObject().put("기본배송지", defaultItem.is_default)
        trackerService.appInitializer().log(PageInfo.AddressChange.description, jsonObject)
    }

    override val bind: (View) -> ActivityDeliveryListChangeBinding = ActivityDeliveryListChangeBinding::bind

    /**
     * Starts at 0 and is set only from the address list observer, so the label reads "(0/5)" until
     * the first load finishes.
     */
    private var addressCount = 0
    /**
     * Stays null until a loaded list has a default address while validArea is true; whatever it
     * holds is sent with the back-press event.
     */
    private var selectedAddress: DeliveryAddressesDataTable? = null
    /**
     * A false value from the arguments makes the first list with a default address open that
     * address's validation page instead of selecting it.
     */
    private var validArea = true

    override fun onBackArrow() = false

    override fun initAfterBinding() {
        with(binding) {
            tvDeliveryCount.text = "($addressCount/5)"

            llDeliveryAdd.collectClicksIn(viewLifecycleOwner.lifecycleScope) {
                // Exactly five saved addresses shows a one-button dialog in place of opening the
                // add page.
                if (addressCount == 5) {
                    TwoButtonDialogFragment.show(
                        this@DeliveryChangeListFragment,
                        TwoButtonDialogFragment.DataModel(
                            "",
                            "배송지 입력 가능갯수는\n최대 5개입니다.",
                            null,
                            "확인",
                        )
                    ) {}
                } else {
                    activity?.pushFragment(
                        DeliveryWriteFragment.toAddAction(
                            DeliveryWriteFragment.WriteType.ADD_NORMAL,
                            "변경하기>배송지추가 클릭"
                        )
                    )
                }
            }

            // The controller is created lazily on this first access, which also registers it as
            // baseController.
            deliveryChangeController.also {
                val recyclerView = includeRecyclerView.recyclerView
                recyclerView.adapter = it.adapter
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                setRecyclerView(recyclerView)
            }
        }
    }

    override fun initStartView() {
        // requireArguments throws if the fragment has no arguments; a missing key reads as false.
        validArea = requireArguments().getBoolean("isValidArea")
        val isWritePageOpen = requireArguments().getBoolean("isWritePageOpen")
        // When the caller asks for it, the add page opens immediately on start as an ADD_DEFAULT
        // write.
        if (isWritePageOpen) {
            pushFragment(
                DeliveryWriteFragment.toAddAction(
                    DeliveryWriteFragment.WriteType.ADD_DEFAULT,
                    null
                )
            )
        }
    }

    override fun initDataBinding() {
        // EXIT_BACK_PRESS, TOAST_RECEIVE and ENTER all reload the list. ADDRESS_NOTIFY makes its
        // payload the default only when that payload is a DeliveryAddressesDataTable; any other
        // payload is silently ignored.
        activityViewModel.activityEventStateFlow.observe(this) {
            when (it.type) {
                ActivityEventType.EXIT_BACK_PRESS -> {
                    onRefresh()
                }

                ActivityEventType.TOAST_RECEIVE -> {
                    onRefresh()
                }

                ActivityEventType.ADDRESS_NOTIFY -> {
                    (it.data as? DeliveryAddressesDataTable)?.let { table ->
                        saveDefaultAddress(table)
                    }
                }

                ActivityEventType.ENTER -> {
                    onRefresh()
                }
                else -> {}
            }
        }

        viewModel.addressLiveData.observe(this) {
            // A null response skips the count and selection updates, but the controller still
            // receives null at the end.
            it?.data?.also { list ->
                addressCount = list.size
                binding.tvDeliveryCount.text = "($addressCount/5)"

                // An empty list pushes the ADD_DEFAULT write page on every load that comes back
                // empty, not just the first.
                if (addressCount == 0) {
                    pushFragment(
                        DeliveryWriteFragment.toAddAction(
                            DeliveryWriteFragment.WriteType.ADD_DEFAULT,
                            null
                        )
                    )
                } else {
                    // Only the first default address is considered: it becomes the selection when
                    // its area is valid, otherwise its edit page is opened once.
                    val item = list.firstOrNull { item -> item.is_default }
                    if (item != null && validArea) {
                        selectedAddress = item
                    } else if (item != null) {
                        pushFragment(DeliveryWriteFragment.toValidateAction(item, true))
                        // Resetting here means later reloads select the default address instead of
                        // reopening the validation page.
                        validArea = true
                    }
                }
            }

            deliveryChangeController.deliveryAddressesList = it?.data
        }

        viewModel.errorState.observe(this) { error ->
            error?.let {
                // The second element is the name of the view-model method that failed, matched
                // through callable references. Put and delete failures hide the progress and show
                // the message; load failures go to the controller. Any other name is ignored.
                when (it.second) {
                    viewModel::deleteDeliveryAddresses.name,
                    viewModel::putDeliveryAddresses.name -> {
                        activity?.hideProgress()
                        showFragmentMessage(it.first.message.orEmpty())
                    }

                    viewModel::getDeliveryAddress.name -> {
                        deliveryChangeController.errorData = it.first
                    }
                }
            }
        }

        // A finished delete reloads the list so the count and rows match the server.
        viewModel.deletedAddress.observe(this) {
            onRefresh()
        }

        viewModel.putResult.observe(this) {
            // Progress is hidden for any put result, but only a result naming putDeliveryAddresses
            // shows the notice and reloads.
            hideProgress()
            if (it == viewModel::putDeliveryAddresses.name) {
                showFragmentMessage("선택된 배송지가 기본배송지로 변경됩니다.")
                onRefresh()
            }
        }

        viewModel.mainDeliveryInfo.observe(this) {}
    }

    override fun onBackPressed(): Boolean {
        // While either loading flag is set, back is consumed (returns false without calling
        // super), so the page cannot close mid-request.
        val isLoading =
            viewModel.loadingState.value == true || viewModel.dialogLoadingState.value?.first == true
        if (!isLoading) {
            // The event carries selectedAddress, which may be null, to whoever listens on the
            // activity view model.
            activityViewModel.sendActivityEvent(
                ActivityEvent(ActivityEventType.EXIT_BACK_PRESS).apply {
                    this.data = selectedAddress
                }
            )
            return super.onBackPressed()
        }
        return false
    }

    override fun visibilityGNB(): Boolean {
        return false
    }

    override val viewModel: DeliveryChangeListViewModel by viewModel()

    private val deliveryChangeController by lazy {
        // The delete, minimum-alert and select actions each receive this fragment so they can call
        // back into it.
        DeliveryChangeListController(
            this.viewModel,
            FragmentNavigator(this),
            DeleteDeliveryAction(this),
            DeliveryMinimumAlertAction(this),
            DeliveryItemSelectHandler(this),
        ).also {
            baseController = it
        }
    }

    /**
     * Rebuilds the controller's models on resume so rows reflect the latest list.
     */
    override fun onResumeRequestModelBuild() {
        deliveryChangeController.requestModelBuild()
    }

    override val pageTrackerType: PageInfo get() {
        return PageInfo.AddressChange
    }
}
