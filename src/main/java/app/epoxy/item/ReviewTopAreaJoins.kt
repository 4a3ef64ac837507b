package app.epoxy.item

import app.model.response.ReviewMetaData
import app.model.response.ReviewsBean

/* The names ReviewTopAreaModel (the review list's header) reads on the review summary and reviews. */

internal val ReviewMetaData.DataBean.totalReviewCount: Int get() = total_review_count
internal val ReviewMetaData.DataBean.photoReviewCount: Int get() = photo_review_count
internal val ReviewMetaData.DataBean.photoCount: Int get() = photo_count
internal val ReviewMetaData.DataBean.isCloth: Boolean get() = is_cloth
internal val ReviewsBean.ProductBean.parentId: String? get() = parent_id
