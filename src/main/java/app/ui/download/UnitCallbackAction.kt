/*
 * Callable wrapper that runs its stored callback each time it is invoked.
 */
package app.ui.download

class UnitCallbackAction(val action: () -> Unit) : () -> Unit{
    override fun invoke() {
        action()
    }
}
