package app.extension

/** The name the review photo strip gives [DelayRunnable] (a click guard installed from a post). */
typealias DelayedRunnable = DelayRunnable
