/*
 * Shows the main category screen in a fragment: Koin supplies MainCategoryViewModel without
 * parameters, composeScreen pairs it with the inherited tracker in a MainCategoryScreen, and the
 * lifecycle hooks do nothing.
 */
package com.zenvarel.app.page.main_category_frag

import app.base.BaseFragment
import app.maincategory.MainCategoryScreen
import app.maincategory.MainCategoryViewModel
import com.zenvarel.R
import core.base.BaseComposeScreen
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainCategoryFragment: BaseFragment<FragmentDummyBinding, MainCategoryViewModel>(R.layout.fragment_dummy) {

    override val bind = FragmentDummyBinding::bind

    override val viewModel: MainCategoryViewModel by viewModel()

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }

    override fun initAfterBinding() {
    }

    /**
     * Uses the view model held by this fragment, so the screen and the fragment share one
     * instance.
     */
    override fun composeScreen(): BaseComposeScreen = viewModel.let {
        MainCategoryScreen(
            viewModel = it,
            trackerService = trackerService
        )
    }
}
