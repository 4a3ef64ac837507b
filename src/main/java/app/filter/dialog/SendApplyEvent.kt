/*
 * Click handler that sends FilterEvent.Apply to the owner's viewModel each time it is invoked.
 */
package app.filter.dialog

class SendApplyEvent(
    private val owner: BottomFilterScreen
) : Function0<Unit> {
    override fun invoke() {
        owner.viewModel.sendEvent(FilterEvent.Apply)
    }
}
