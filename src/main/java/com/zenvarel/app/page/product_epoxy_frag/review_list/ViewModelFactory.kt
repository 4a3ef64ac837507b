/*
 * Resolves ReviewListItemViewModel through Koin each time it is invoked. It uses the
 * ViewModelStore of the fragment that FragmentProvider returns, along with this fragment's default
 * creation extras and Koin scope, and passes no qualifier or parameters.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.review.ReviewListItemViewModel

class ViewModelFactory(
    private val fragment: Fragment,
    private val fragmentProvider: FragmentProvider,
) : () -> ReviewListItemViewModel {
    /**
     * The opt-in is needed because resolveViewModel is marked as Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ReviewListItemViewModel = resolveViewModel(
        vmClass = ReviewListItemViewModel::class,
        viewModelStore = fragmentProvider().viewModelStore,
        extras = fragment.defaultViewModelCreationExtras,
        qualifier = null,
        scope = fragment.getKoinScope(),
        parameters = null,
    )
}
