package app.model.response

// Models that the code names in more than one way: each name below stands for the class it points at.

/** An event of a curation list (`events?type=...`). */
typealias Event = EventData

/** An event of a landing page (`landing/{type}`). */
typealias LandingEvent = LandingEventZoning

/** An edition or time-sale zoning of the home feed (`main`). */
typealias ProductZoning = LandingEventZoning

/** The writer of a review. */
typealias UserBean2 = UserBean

/** A product's reviews with their total (`products/{id}/reviews` without version). */
typealias ReviewsWithTotalCount = ReviewsBeanWithTotalCount

/** The member's written reviews (`users/{id}/reviews`). */
object UsersReviews {
    object Reviews {
        /** One written review: the lists, the answer to a modification and the review events carry it. */
        typealias ChangeReviewData = UsersReviewsIsFirstData.DataBean.ReviewsBean
    }
}

/** A review as the review list's photo strip names it (a photo's review). */
typealias ReviewBean = ReviewsBean
