/*
 * Shows the payment-complete screen inside a placeholder-layout fragment, handing it the tracker,
 * this fragment's view model, the activity view model and a navigator bound to this fragment. Koin
 * creates the view model lazily from four values read out of the fragment arguments, so those
 * arguments must be set before the view model is first read.
 */
package com.zenvarel.app.page.payment_complete.compose

import analytics2.AnalyticsEvent.PurchaseEvent
import analytics2.TrackingEvent.ClickEvent.OrderEvent.OrderCompleteEvent
import android.os.Parcelable
import android.view.View
import app.base.BaseFragment
import app.bridge2.ActivityStackNavigator
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.paymentcomplete.CompletePaymentViewModel
import app.paymentcomplete.PaymentCompleteScreen

class CompletePaymentFragment : BaseFragment<FragmentDummyBinding, CompletePaymentViewModel>(R.layout.fragment_dummy) {

    private val bridge = ActivityStackNavigator(this)

    override fun composeScreen(): BaseComposeScreen =
        PaymentCompleteScreen(
            tracker = trackerService,
            viewModel = viewModel,
            activityViewModel = activityViewModel,
            globalEvent = bridge,
        )

    override val viewModel: CompletePaymentViewModel by viewModel {
        // requireArguments throws if the fragment has no arguments bundle, while a missing key
        // only yields null. The values go to Koin in this order: checkout id, order-complete
        // event, detail list, purchase event.
        parametersOf(
            requireArguments().getString("checkOutId"),
            requireArguments().getParcelable<OrderCompleteEvent?>("orderCompleteAmplitudeEvent"),
            requireArguments().getParcelableArrayList<Parcelable>("orderDetailsAmplitudeCompleteList"),
            requireArguments().getParcelable<PurchaseEvent?>("purchaseAppsFlyerEvent")
        )
    }

    override val bind: (View) -> FragmentDummyBinding
        get() = FragmentDummyBinding::bind

    override fun visibilityGNB(): Boolean = false
}
