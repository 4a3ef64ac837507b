/*
 * Exposes the screen's goToEventDetail as a String-taking function and forwards the argument as
 * is.
 */
package app.curation.ui

class GoToEventDetailRefAlt(
    private val receiver: StyleCurationScreen
) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.goToEventDetail(p0)
    }
}
