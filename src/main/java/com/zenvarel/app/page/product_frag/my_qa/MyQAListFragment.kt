/*
 * Hosts the inquiry list as a Compose screen inside a fragment that uses the fragment_dummy
 * layout. The base class takes the UI from composeScreen, and the view model comes from Koin.
 */
package com.zenvarel.app.page.product_frag.my_qa

import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.inquiry.InquiryListScreen
import app.inquiry.MyQaListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyQAListFragment : BaseFragment<FragmentDummyBinding, MyQaListViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * Kept as a separate Lazy so composeScreen can hand the same Koin-resolved instance to the
     * screen through viewModelLazy.value, while the viewModel property delegates to it.
     */
    private val viewModelLazy = viewModel<MyQaListViewModel>()

    override val viewModel: MyQaListViewModel by viewModelLazy

    override fun initAfterBinding() {
    }

    /**
     * Always false, so this page never asks for the GNB to be visible.
     */
    override fun visibilityGNB(): Boolean {
        return false
    }

    override fun composeScreen(): BaseComposeScreen {
        return InquiryListScreen(
            tracker = trackerService,
            viewModel = viewModelLazy.value
        )
    }

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }
}
