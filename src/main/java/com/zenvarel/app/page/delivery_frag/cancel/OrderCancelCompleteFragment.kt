/*
 * Hosts the cancellation-complete screen and feeds its list and tracking. initStartView copies
 * dataBean and productParentId from the fragment arguments into the view model, initAfterBinding
 * attaches the controller's adapter to the recycler view, and onResumeRequestModelBuild redraws
 * the list. printTracker sends a Braze cancellation event with the date and reason, then a
 * purchase-cancel event with negated quantity and revenue. Pressing back sends a FINISH activity
 * event and pops the navigation stack back to the delivery list.
 */
package com.zenvarel.app.page.delivery_frag.cancel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.databinding.FragmentOrderCancelResponseBinding
import app.event.ActivityEvent
import event.ActivityEventType
import logging.Logger
import app.bridge2.ActivityStackNavigator
import app.bridge2.DialogNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo
import ordercancel.OrderCancelCompleteViewModel
import java.util.Date
import java.util.HashMap

class OrderCancelCompleteFragment :
  BaseFragment<FragmentOrderCancelResponseBinding, OrderCancelCompleteViewModel>(R.layout.fragment_order_cancel_response) {

  private val bindingFactory: (View) -> FragmentOrderCancelResponseBinding = FragmentOrderCancelResponseBinding::bind

  /**
   * Built on first access, normally in initAfterBinding, and registered as the base class's
   * baseController at that moment.
   */
  private val controller: OrderCancelCompleteController by lazy {
    OrderCancelCompleteController(
      viewModel,
      DialogNavigator(this),
      ActivityStackNavigator(this)
    ).also {
      baseController = it
    }
  }

  override val viewModel: OrderCancelCompleteViewModel by viewModel()

  override val bind: (View) -> FragmentOrderCancelResponseBinding get() = bindingFactory

  override fun initAfterBinding() {
    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = controller.adapter
      // Hands this recycler view to the base class's recyclerView property.
      super@OrderCancelCompleteFragment.recyclerView = this
    }
  }

  override fun initDataBinding() {
  }

  override fun initStartView() {
    // requireArguments throws if the fragment was created without arguments.
    viewModel.dataBean = requireArguments().getParcelable("dataBean")
    viewModel.productParentId = requireArguments().getString("productParentId")
  }

  override val pageTrackerType: PageInfo get() {
    // This getter may be read before initStartView has run, so it loads dataBean from the
    // arguments when it is still null; reading it has that side effect.
    if (viewModel.dataBean == null) {
      viewModel.dataBean = requireArguments().getParcelable("dataBean")
    }
    return PageInfo.OrderCancelPage
  }

  override fun onResumeRequestModelBuild() {
    controller.requestModelBuild()
  }

  override fun printTracker() {
    val cancelReason = requireArguments().getString("cancelReason")
    val properties = AppboyProperties()
    // The cancellation date recorded is the time of tracking, not a value from the order.
    properties.addProperty("주문취소일", Date())
    properties.addProperty("주문취소사유", cancelReason)
    trackerService.brazeTracker().sendEventWithProperties("주문취소를 하다", properties)
    // AppsFlyer
    viewModel.dataBean?.add_info?.let { bean ->
      val appsFlyerTracker = trackerService.appboyHelper
      val productParentId = viewModel.productParentId
      try {
        Logger.debug("sendPurchaseComplete")
        // The purchase-cancel event is only sent outside debug mode; the Braze event above is sent
        // in both.
        if (!RootApplication.isDebugMode()) {
          bean.order?.let { order ->
            val map = HashMap<String, Any>()
            // A null or non-numeric sale price becomes 0.0 and then a Float. Example: price
            // "12900" and quantity 2 give revenue 25800.0, sent below as af_quantity -2 and
            // af_revenue -25800.0.
            val price = (order.detail_sale_price?.toDoubleOrNull() ?: 0.0).toFloat()
            val quantity = order.detail_qty
            val revenue = quantity * price
            map["af_currency"] = "KRW"
            map["af_price"] = price
            // af_content_id is left out of the map when no productParentId was passed in.
            if (productParentId != null) {
              map["af_content_id"] = productParentId
            }
            // Cancellation is reported as negative quantity and revenue.
            map["af_quantity"] = -quantity
            map["af_revenue"] = -revenue
            // A missing order id is sent as an empty string.
            map["af_order_id"] = order.id ?: ""
            appsFlyerTracker.trackEvent("af_purchase_cancel", map)
          }
        }
      } catch (e: Exception) {
        // Exceptions with no message are logged using toString instead.
        val message = e.message ?: e.toString()
        Logger.error(e, message)
      }
    }
  }

  override fun onBackPressed(): Boolean {
    activityViewModel.sendActivityEvent(
      ActivityEvent(ActivityEventType.FINISH).also { it.pageTrackerType = pageTrackerType }
    )
    // Pops back to deliveryListFragment and keeps it on the stack, since inclusive is false.
    activity?.currentNavController()?.popBackStack(R.id.deliveryListFragment, false)
    return false
  }

  override fun onBackArrow(): Boolean {
    return false
  }

  // 하단 GNB 보이기 안보이기.
  override fun visibilityGNB() = false

  override fun onDestroyView() {
    // Detaches the adapter before the view is destroyed so the recycler view no longer references
    // the controller's adapter.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }
}
