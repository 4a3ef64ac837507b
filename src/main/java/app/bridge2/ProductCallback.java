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
}
