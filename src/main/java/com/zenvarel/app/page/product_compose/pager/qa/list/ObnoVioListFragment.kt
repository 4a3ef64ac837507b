/*
 * Wraps ObnoVioScreen in a fragment backed by the dummy layout. The view model is resolved through
 * Koin with the product id and the "isQnAMore" flag taken from the arguments. A screen-load event
 * is sent once binding is done.
 */
package com.zenvarel.app.page.product_compose.pager.qa.list

import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.obnovio.ObnoVioScreen
import app.obnovio.ObnoVioViewModel
import core.base.BaseComposeScreen
import core.base.ScreenEvent

class ObnoVioListFragment : BaseFragment<FragmentDummyBinding, ObnoVioViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * When the fragment has no arguments, the safe calls pass null for both parameters, so the
     * flag can be null rather than false.
     */
    override val viewModel: ObnoVioViewModel by viewModel {
        parametersOf(
            arguments?.getString("productId"),
            arguments?.getBoolean("isQnAMore", false)
        )
    }

    override fun composeScreen(): BaseComposeScreen {
        return ObnoVioScreen(trackerService, viewModel, null, 0)
    }

    override fun initAfterBinding() {
        viewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    override fun initDataBinding() {
    }

    override fun initStartView() {
    }
}
