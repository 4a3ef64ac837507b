package page

/** The tracker a page logs through. */
typealias PageTracker = app.tracking.UserTracker
