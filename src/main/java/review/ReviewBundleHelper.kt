package review

import android.os.Bundle
import app.review.filter.ReviewCategoryFilterTypeItem

/**
 * Reads the review filter a review list was opened with (API 33 and later take the class).
 */
object ReviewBundleHelper {
    fun getCategoryFilterItem(bundle: Bundle): ReviewCategoryFilterTypeItem? =
        bundle.getParcelable("reviewCategoryFilterTypeItem", ReviewCategoryFilterTypeItem::class.java)
}
