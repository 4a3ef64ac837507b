/*
 * Runs the wrapped action only if the captured checked flag is true.
 */
package app.productoption

import kotlin.jvm.internal.Lambda

class CheckedAction(
    private val checked: Boolean,
    private val action: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (checked) {
            action()
        }
    }
}
