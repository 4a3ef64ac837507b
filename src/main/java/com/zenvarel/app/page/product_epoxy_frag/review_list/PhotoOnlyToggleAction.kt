/*
 * Gives the review filter row's builder setters the names a list controller calls. Each extension
 * forwards its argument to one differently named setter and returns the item, so calls can chain.
 * PhotoOnlyToggleAction wraps the photo-only callback as a function object, which is handed to the
 * row's onToggle setter.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import app.bridge2.ReviewCallback
import app.bridge2.WebViewCallback
import app.epoxy.item.ProductReviewFilterEpoxyItem
import app.filter.ProductFilter
import app.review.filter.ReviewCategoryFilterTypeItem

/** The review filter row's photo-only switch: hands the new state on to [onToggle]. */
class PhotoOnlyToggleAction(private val onToggle: (Boolean) -> Unit) : (Boolean) -> Unit {
    /**
     * Passes the switch's new value through unchanged and does no filtering itself.
     */
    override fun invoke(photoOnly: Boolean) = onToggle(photoOnly)
}

// The names ReviewListItemController gives the filter row's setters.
fun ProductReviewFilterEpoxyItem.isFilterVisible(): ProductReviewFilterEpoxyItem = withDefaultId()

fun ProductReviewFilterEpoxyItem.isPhotoOnlySelected(selected: Boolean): ProductReviewFilterEpoxyItem = selected(selected)

fun ProductReviewFilterEpoxyItem.productId(productId: String?): ProductReviewFilterEpoxyItem = productNumber(productId)

fun ProductReviewFilterEpoxyItem.amplitudeEvent(event: WebViewCallback): ProductReviewFilterEpoxyItem = onFilterListener(event)

/**
 * The page name is stored through filterTag. A null name is passed on as null.
 */
fun ProductReviewFilterEpoxyItem.beforePageName(pageName: String?): ProductReviewFilterEpoxyItem = filterTag(pageName)

fun ProductReviewFilterEpoxyItem.onPhotoOnlyToggle(onToggle: (Boolean) -> Unit): ProductReviewFilterEpoxyItem =
    onToggle(PhotoOnlyToggleAction(onToggle))

/**
 * The filter goes to orderInfo as it is, null included.
 */
fun ProductReviewFilterEpoxyItem.productFilter(filter: ProductFilter?): ProductReviewFilterEpoxyItem = orderInfo(filter)

fun ProductReviewFilterEpoxyItem.reviewCategoryFilterTypeItem(item: ReviewCategoryFilterTypeItem?): ProductReviewFilterEpoxyItem =
    reviewFilter(item)

/**
 * The filter-dialog callback is set as the row's order listener.
 */
fun ProductReviewFilterEpoxyItem.goToFilterDialogEvent(event: ReviewCallback): ProductReviewFilterEpoxyItem = onOrderListener(event)

/**
 * Calls allReviewsExtraText with no arguments.
 */
fun ProductReviewFilterEpoxyItem.enterPageNameDefault(): ProductReviewFilterEpoxyItem = allReviewsExtraText()
