/*
 * A click callback that empties the search field in a BdsInput's SearchBarBinding, and does
 * nothing while the action buttons are hidden or the input is disabled.
 */
package kr.co.fenlerex.core.widget.input

import app.ui.binding.SearchBarBinding

class ClearTextCallback(private val input: BdsInput, private val binding: SearchBarBinding) : () -> Unit {
    override fun invoke() {
        with(input) {
            when {
                !showActionButtons -> return
                inputState == BdsInput.BdsInputState.DISABLE -> return
                else -> with(binding) {
                    searchInput.setText("")
                    bdsInputListener
                }
            }
        }
    }
}
