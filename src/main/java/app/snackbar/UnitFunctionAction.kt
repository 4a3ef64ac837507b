/*
 * Wraps a no-argument lambda so that invoking this object runs it.
 */
package app.snackbar

class UnitFunctionAction(
    val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
