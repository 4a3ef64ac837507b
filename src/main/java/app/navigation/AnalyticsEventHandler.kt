/*
 * Reacts to bookmark events by asking the activity's ActivityViewModel to change product, review
 * or store bookmarks, and by sending analytics events that describe the change. Product and store
 * events branch on isCurrentBookMark, the state shown before the tap, so false leads to the insert
 * events and true to the remove events. The review and store branches read the activity's current
 * base fragment at call time and do nothing when none is showing. Analytics payloads are filled
 * from product or seller fields, skipping any that are null or fail numeric parsing.
 */
package app.navigation

import analytics2.AnalyticsEvent
import analytics2.AnalyticsEvent2
import analytics2.TrackingEvent
import app.event.BookmarkEvent
import app.page.ActivityViewModel
import app.page.productId
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity

class AnalyticsEventHandler(application: RootApplication) : AbsGlobalEventHandler<BookmarkEvent>(application) {
    /**
     * Subtypes are tested in order with is-checks; an event matching none of the four branches has
     * no effect.
     */
    override fun onGlobalEvent(activity: MainActivity, event: BookmarkEvent) {
        if (event is BookmarkEvent.ChangeProductsBookmarksEvent) {
            val viewModel = activity.activityViewModel
            val trackerType = event.trackerType
            val isCurrentBookMark = event.isCurrentBookMark
            val productData = event.productDataTable
            if (!isCurrentBookMark) { // 프론트에서 북마트 누르기전 보여주는 상태값으로 isCurrentBookMark를 가져와서 그 다음 행동을 판단한다
                // When the event carries no trackerType, the page's tracker type from
                // currentPageTrackerType is used instead; the else branch uses the same fallback.
                viewModel.onProductClick(productData, trackerType ?: currentPageTrackerType(activity))
                AnalyticsEvent2.ArrayInsertEvent.ProductInsert(productData.productId).send()

                // Attributes are set before track(), which comes last; af_price is left out when
                // salePrice does not parse as a Float (for example "9,900"), and af_content_id is
                // left out when productId is null.
                AnalyticsEvent.AddToWishlistEvent.instance.run {
                    attributes["af_currency"] = "KRW"
                    productData.salePrice.toFloatOrNull()?.let { attributes["af_price"] = it }
                    attributes["af_content_name"] = productData.name
                    productData.productId?.let { attributes["af_content_id"] = it }
                    attributes["af_store_name"] = productData.sellerName
                    track()
                }
            } else {
                // When the product is already bookmarked, the view model is called with true, and
                // a remove array event is sent instead of an insert.
                viewModel.changeProductBookmark(true, productData, trackerType ?: currentPageTrackerType(activity))
                AnalyticsEvent2.ArrayRemoveEvent.ProductRemove(productData.productId).send()
            }

            // Sent for both adding and removing; price and salePrice are added only when they
            // parse as a Long, so "9900" is sent as 9900 while "9900.0" is omitted.
            TrackingEvent.ClickEvent.ProductDetailEvent.ProductLikeEvent.run {
                productData.name?.let { this.payloadMap["\uc0c1\ud488\uba85"] = it }
                productData.productId?.let { this.payloadMap["\uc0c1\ud488\ubc88\ud638"] = it }
                productData.price.toLongOrNull()?.let { this.payloadMap["\uc815\uac00"] = it }
                productData.salePrice.toLongOrNull()?.let { this.payloadMap["\ud310\ub9e4\uac00"] = it }
                productData.brandId?.let { this.payloadMap["\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638"] = it }
                productData.brandName?.let { this.payloadMap["\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uba85"] = it }
                productData.sellerId?.let { this.payloadMap["\uc2a4\ud1a0\uc5b4\ubc88\ud638"] = it }
                productData.sellerName?.let { this.payloadMap["\uc2a4\ud1a0\uc5b4\uba85"] = it }
                // 위시 리스트에 담았을때 .
                this.payloadMap["\ud314\ub85c\uc6b0\ud65c\uc131\ud654"] = !isCurrentBookMark
                // The key set just above holds !isCurrentBookMark, so an add sends true and a
                // removal sends false; send() runs only after every key is set.
                this.send()
            } //end of product detail

        } else if (event is BookmarkEvent.ChangeReviewBookmarksEvent) {
            // Without a current base fragment the event is dropped, because that fragment's view
            // model is what gets reported.
            val fragment = activity.currentBaseFragment ?: return

            val viewModel = activity.activityViewModel
            viewModel.reportReviewFromViewModel(fragment.viewModel, null, null, null, null)
        } else if (event is BookmarkEvent.ChangeReviewBookmarksWithAmplitudeEvent) {
            // Follows the same path as ChangeReviewBookmarksEvent: only the fragment's view model
            // is passed, and the other four arguments are null.
            val fragment = activity.currentBaseFragment ?: return
            val viewModel: ActivityViewModel = activity.activityViewModel
            viewModel.reportReviewFromViewModel(fragment.viewModel, null, null, null, null)
        } else if (event is BookmarkEvent.ChangeStoreBookmarksEvent) {

            activity.currentBaseFragment?.let { fragment ->
                val viewModel: ActivityViewModel = activity.activityViewModel
                // A null isCurrentBookMark is read as false here and in the analytics below, so it
                // is treated as an add.
                viewModel.changeStoreBookMarks(
                    fragment.viewModel,
                    event.sellerEntity,
                    fragment.pageTrackerType,
                    event.orderText,
                    event.isCurrentBookMark ?: false
                )

                val sellerEntity = event.sellerEntity
                // The if/else is an expression that builds either the remove or the insert event
                // keyed by seller name, and the single trailing send() fires whichever one was
                // built.
                if (event.isCurrentBookMark ?: false) {
                    AnalyticsEvent2.ArrayRemoveEvent.StoreRemove(sellerEntity.name)
                } else {
                    AnalyticsEvent2.ArrayInsertEvent.StoreInsert(sellerEntity.name)
                }.send()


                TrackingEvent.ClickEvent.BrandEvent.BrandDefaultEvent.run {
                    sellerEntity.id?.let { this.payloadMap["\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638"] = it }
                    sellerEntity.name?.let { this.payloadMap["\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uba85"] = it }
                    // A null isCurrentBookMark gives null from ?.not(), so false is sent; true
                    // gives false and false gives true.
                    this.payloadMap["\ud314\ub85c\uc6b0\ud65c\uc131\ud654"] = event.isCurrentBookMark?.not() ?: false
                    // The count key is added only when getBookmarkCountWithSelf() returns
                    // non-null.
                    sellerEntity.getBookmarkCountWithSelf()?.let {
                        this.payloadMap["\ube0c\ub79c\ub4dc\ud314\ub85c\uc6b0\uc218"] = it
                    }
                    this.send()
                }
            }
        } else if (event is BookmarkEvent.ChangeStoreIdBookmarksEvent) {
            activity.currentBaseFragment?.let { fragment ->
                val viewModel: ActivityViewModel = activity.activityViewModel
                // Unlike ChangeStoreBookmarksEvent, this branch sends no analytics; the boolean
                // passed equals isCurrentBookMark, with null read as false.
                if (event.isCurrentBookMark ?: false) {
                    viewModel.changeStoreBookMarksById(
                        fragment.viewModel,
                        event.sellerId,
                        true
                    )
                } else {
                    viewModel.changeStoreBookMarksById(
                        fragment.viewModel,
                        event.sellerId,
                        false
                    )
                }
            }
        }
    }
}
