/*
 * Calls the screen's listener onDismiss when invoked, and does nothing if no listener is set.
 */
package app.photoreview

class DismissListenerInvoker(private val owner: PhotoReviewDetailScreen) : Function0<Unit> {
    override fun invoke() {
        owner.listener?.onDismiss()
    }
}
