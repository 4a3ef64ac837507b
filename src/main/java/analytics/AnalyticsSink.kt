package analytics

import app.tracking.AppInitializer
import app.tracking.BrazeTracker
import app.tracking.FirebaseTracker

/**
 * What screens hold of the tracker: the Firebase, Braze and Amplitude senders. UserTracker is the
 * one implementation.
 */
interface AnalyticsSink {
    fun firebaseTracker(): FirebaseTracker

    fun brazeTracker(): BrazeTracker

    fun appInitializer(): AppInitializer
}
