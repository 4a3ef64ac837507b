package app.epoxy.item

/** A review row's report tap, given the review's id (ReviewModel.reportListener). */
interface ReviewClickListener : (String?) -> Unit
