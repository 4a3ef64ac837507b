/*
 * Click handler for the reset button; each invoke sends FilterEvent.Reset to the owner's
 * viewModel.
 */
package app.filter.dialog

class SendExcludeEvent(
    private val owner: BottomFilterScreen
) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.sendEvent(FilterEvent.Reset)
    }
}
