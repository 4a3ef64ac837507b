/*
 * Bookmark-change events form a sealed hierarchy. The store, store-id and product variants carry
 * their target and an isCurrentBookMark flag. The two review variants hold no fields: any two
 * instances of the same class are equal, and toString prints fixed placeholder values.
 */
package app.event

import app.tracking.PageInfo
import com.zenvarel.app.base.database.table.ProductDataTable
import seller.SellerEntity

sealed class BookmarkEvent {


    // Holds no data; its fields read as null / false.
    class ChangeReviewBookmarksEvent: BookmarkEvent() {
        /**
         * Equality depends only on the class, and hashCode comes from the class too, so every
         * instance is interchangeable as a map key or in a set.
         */
        override fun equals(other: Any?): Boolean = this === other || other is ChangeReviewBookmarksEvent
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "ChangeReviewBookmarksEvent(reviewId=null, isCurrentBookMark=false)"
    }

    // Holds no data; its fields read as null / false.
    class ChangeReviewBookmarksWithAmplitudeEvent: BookmarkEvent() {
        override fun equals(other: Any?): Boolean =
            this === other || other is ChangeReviewBookmarksWithAmplitudeEvent
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String =
            "ChangeReviewBookmarksWithAmplitudeEvent(reviewId=null, isCurrentBookMark=false, reviewsBean=null, productId=null, productName=null)"
    }

    /**
     * orderText defaults to an empty string but is nullable, so a caller can still pass null
     * explicitly.
     */
    data class ChangeStoreBookmarksEvent(
        val sellerEntity: SellerEntity,
        val isCurrentBookMark: Boolean,
        val orderText: String? = "")
    :BookmarkEvent()

    /**
     * Identifies the store by its id string alone, for callers without a SellerEntity.
     */
    data class ChangeStoreIdBookmarksEvent(
        val sellerId: String,
        val isCurrentBookMark: Boolean)
    :BookmarkEvent()

    /**
     * trackerType has no default, so every caller must pass it, even if only null.
     */
    data class ChangeProductsBookmarksEvent(
        val productDataTable: ProductDataTable,
        val isCurrentBookMark: Boolean,
        val trackerType:PageInfo?)
    :BookmarkEvent()
}
