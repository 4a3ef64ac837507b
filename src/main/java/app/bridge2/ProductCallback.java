package app.bridge2;

import app.model.response.ReviewsBean;

import app.tracking.PageInfo;

import com.zenvarel.app.base.database.table.ProductDataTable;

/**
 * Provides callback for Product
 */
public interface ProductCallback {
    /**
     * isOpenPopup and isOpenReviewPopup are primitive and never null. The object arguments carry
     * no such guarantee.
     */
    void onProductLoaded(final ProductDataTable productDataTable,
                         final boolean isOpenPopup,
                         final PageInfo pageInfo);

    void onProductSelected(final String id,
                           final boolean isOpenPopup,
                           final ReviewsBean bundleList,
                           final String screenName,
                           final String deliveryId);

    void onOptionChanged(final String optionName,
                         final boolean isOpenReviewPopup);

    /** A review's like, as the review row calls it: the review's id, its liked state before the click, the review and its ids. */
    default void onLikeClick(final String id, final boolean liked, final ReviewsBean review,
                             final String sourceId, final String screenName) {
        onProductSelected(id, liked, review, sourceId, screenName);
    }

    /** A review's like where the row has no more than the id and the liked state. */
    default void onLikeToggle(final String id, final boolean liked) {
        onOptionChanged(id, liked);
    }
}
