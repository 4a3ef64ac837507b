package com.zenvarel.app.page.product_epoxy_frag.review_list

import androidx.fragment.app.Fragment
import di.KoinResolver
import app.review.ReviewListItemViewModel

class ViewModelFactory(
    private val fragment: Fragment,
    private val fragmentProvider: FragmentProvider,
) : () -> ReviewListItemViewModel {
    /**
     * The view model is stored in the fragment's own ViewModelStore. It therefore lives as long as
     * the fragment, not the activity.
     */
    override fun invoke(): ReviewListItemViewModel = KoinResolver.resolveViewModel(
        viewModelClass = ReviewListItemViewModel::class,
        owner = fragmentProvider().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = androidx.activity.r_2.u(fragment),
        parameters = null,
    )
}
