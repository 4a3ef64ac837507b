package app.bridge2

/**
 * What [CartCallback.onReviewSubmitted] hands on with a submitted review (no screen sends it yet).
 */
class ReviewDetails
