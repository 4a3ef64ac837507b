/*
 * Hosts the Compose brand list screen used for store search results, with the bottom navigation
 * hidden and page tracking reported as StoreSearchResult. BrandListScreen and the fragment share
 * one StoreListViewModel, which is built from the navigation arguments.
 */
package com.zenvarel.app.page.main_search_frag.stores

import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentSearchStoreListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import app.brands.BrandListScreen
import app.brands.StoreListViewModel

class StoreListFragment : BaseFragment<FragmentSearchStoreListBinding, StoreListViewModel>(R.layout.fragment_search_store_list) {

    override val bind: (View) -> FragmentSearchStoreListBinding = FragmentSearchStoreListBinding::bind

    /**
     * The view model is created on first access from the "query" argument, which defaults to an
     * empty string when absent; requireArguments throws if no arguments were supplied.
     */
    private val storeListViewModel: StoreListViewModel by viewModel {
        parametersOf(requireArguments().getString("query", ""))
    }

    override val viewModel: StoreListViewModel
        get() = storeListViewModel

    override fun composeScreen(): BaseComposeScreen {
        return BrandListScreen(
            trackerService = trackerService,
            viewModel = storeListViewModel
        )
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.StoreSearchResult

    override fun visibilityGNB(): Boolean = false
}
