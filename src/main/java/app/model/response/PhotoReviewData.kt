package app.model.response

/** The photos of a product's reviews (GET products/{id}/reviews/images): the review list's name for ReviewImages. */
typealias PhotoReviewData = ReviewImages
