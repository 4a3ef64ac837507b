/*
 * Hosts the store recommendation screen in a fragment. A caller builds the navigation config
 * through Directions, which stores an optional ProductFilter under "productFilter". The fragment
 * reads that filter back to create its view model through Koin, and composeScreen supplies the UI
 * as a StoreRecommendScreen.
 */
package com.zenvarel.app.page.main_bookmark_frag.store.recommend

import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.filter.ProductFilter
import app.sort.StoreRecommendScreen
import app.sort.StoreRecommendViewModel
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StoreRecommendFragment: BaseFragment<FragmentDummyBinding, StoreRecommendViewModel>(R.layout.fragment_dummy) {
    object Directions {
        fun productFilterAction(productFilter: ProductFilter?)= PopupTransitionConfig(
            R.id.action_global_storeRecommendFragment,
            BundleBuilder().apply {
                putParcelable("productFilter", productFilter, true)
            })
    }

    override val bind: (android.view.View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    /**
     * The key must match the one Directions writes; a missing filter reaches the view model as
     * null, while missing arguments make requireArguments throw.
     */
    override val viewModel: StoreRecommendViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<ProductFilter>("productFilter")
        )
    }

    override fun composeScreen(): BaseComposeScreen = viewModel.let {
        StoreRecommendScreen(trackerService, it)
    }

    override fun initStartView() {
    }

    override fun visibilityGNB() = false

    override fun initDataBinding() {
    }

    override fun initAfterBinding() {
    }
}
