package app.review.filter

/** The review filter's selection, as the filter events and the epoxy filter row name it. */
typealias ReviewCategoryFilterItem = ReviewCategoryFilterTypeItem
