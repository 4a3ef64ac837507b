/*
 * When invoked, sends the ScrollToTop event to the screen's view model.
 */
package app.curation.ui

class ScrollToTopAction(
    val owner: StyleCurationScreen
) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.sendEvent(EventUiEvent.ScrollToTop)
    }
}
