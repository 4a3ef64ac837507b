/*
 * Wraps a no-argument action as a function object that runs it.
 */
package app.compose4

class ClickActionAdapter(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
