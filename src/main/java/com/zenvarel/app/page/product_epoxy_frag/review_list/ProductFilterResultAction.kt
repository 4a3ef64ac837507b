/*
 * Applies a filter result bundle to the review list: the filter is stored and the list refreshed
 * only if isResult is true, a ProductFilter is present and the list is not loading.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import android.os.Bundle
import app.filter.ProductFilter

internal class ProductFilterResultAction(private val fragment: ReviewListFragment) :
    (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        with(fragment) {
            if (it.getBoolean("isResult", false)) {
                it.getParcelable<ProductFilter>("productFilter")
                    ?.let {
                        with(viewModel) {
                            // The check is against false, so a null loading state also skips the
                            // refresh.
                            if (loadingState.value == false) {
                                filterStateLiveData.value = it
                                onRefresh()
                            }
                        }
                    }
            }
        }
    }
}
