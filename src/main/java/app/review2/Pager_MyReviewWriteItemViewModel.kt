package app.review2

/** The writable-review tab's view model is [ReviewListViewModel] (Koin registers that one). */
typealias Pager_MyReviewWriteItemViewModel = ReviewListViewModel
