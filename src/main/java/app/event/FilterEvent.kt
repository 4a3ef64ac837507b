/*
 * Sealed set of requests to open one of three filter screens: the general product filter, the sort
 * sheet and the review filter. Each carries the current selection and a callback that receives the
 * screen's result as a Bundle.
 */
package app.event

import android.os.Bundle
import app.filter.ProductFilter
import app.filter.dialog.FilterCategory
import app.review.filter.ReviewCategoryFilterItem

sealed class FilterEvent {
    /**
     * Only the first field must be given. The section opened defaults to ProductType, and the
     * listener may be null, so the sheet can open without a result callback.
     */
    data class GoToDefaultFilterEvent(
        val productFilter: ProductFilter,
        val searchQuery: String? = null,
        val openFilterSection: FilterCategory = FilterCategory.ProductType,
        val isShowPreview: Boolean? = null,
        val defaultFilterListener: ((Bundle) -> Unit)?,
    ) : FilterEvent()

    data class GoToOrderFilterEvent(
        val productFilter: ProductFilter,
        val orderFilterListener: (Bundle) -> Unit
    ) : FilterEvent()

    data class GoToReviewFilterEvent(
        val productId: String,
        val reviewCategoryFilterTypeItem: ReviewCategoryFilterItem?,
        val reviewFilterListener: (Bundle) -> Unit
    ) : FilterEvent()

    /**
     * StoreSearchFilter passes the listener by name because searchQuery, openFilterSection and
     * isShowPreview sit before it in GoToDefaultFilterEvent and keep their defaults.
     */
    companion object {
        /** The store home's sort sheet. */
        fun StoreHomeFilter(productFilter: ProductFilter, listener: (Bundle) -> Unit) = GoToOrderFilterEvent(productFilter, listener)

        /** The store home's filter sheet. */
        fun StoreSearchFilter(productFilter: ProductFilter, listener: (Bundle) -> Unit) =
            GoToDefaultFilterEvent(productFilter, defaultFilterListener = listener)
    }
}
