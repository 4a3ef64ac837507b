/*
 * Switches a BdsInput between showing and hiding its password, and does nothing while the action
 * buttons are hidden or the input is disabled.
 */
package kr.co.fenlerex.core.widget.input

class ToggleInputCallback(private val input: BdsInput) : () -> Unit {
    override fun invoke() {
        with(input) {
            when {
                !showActionButtons -> return
                inputState == BdsInput.BdsInputState.DISABLE -> return
                passwordVisible -> hidePassword()
                else -> showPassword()
            }
        }
    }
}
