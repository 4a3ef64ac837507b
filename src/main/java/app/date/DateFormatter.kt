package app.date

/** The event coupon card's dates are the app's one date format. */
typealias DateFormatter = app.util.DateFormatter
