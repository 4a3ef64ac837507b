/*
 * Hosts the delivery detail Compose screen. It builds its view model from the "orderId" fragment
 * argument, gives the screen the tracker and that view model, and marks the view model paused when
 * the fragment pauses.
 */
package com.zenvarel.app.page.delivery_frag.detail

import app.base.BaseFragment
import app.delivery.detail.DeliveryDetailScreen
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeliveryDetailFragment : BaseFragment<FragmentDummyBinding, DeliveryDetailViewModel>(R.layout.fragment_dummy) {

    /**
     * requireArguments throws if the fragment has no arguments; if the "orderId" key is absent,
     * the order id is null.
     */
    override val viewModel: DeliveryDetailViewModel by viewModel {
        parametersOf(
            DeliveryDetailViewModel.OrderData(
                orderId = requireArguments().getString("orderId")
            )
        )
    }

    override val bind = FragmentDummyBinding::bind

    override fun composeScreen(): BaseComposeScreen {
        return DeliveryDetailScreen(
            tracker = trackerService,
            viewModel = viewModel,
        )
    }

    override fun initAfterBinding() {
    }

    override fun onPause() {
        // Set before the base class handles the pause.
        viewModel.paused = true
        super.onPause()
    }

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }
}
