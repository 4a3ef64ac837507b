/*
 * A predicate for BdsInputArea editor actions that singles out the Done and Search IME actions. It
 * returns false for every action, so no action is reported as consumed.
 */
package kr.co.fenlerex.core.widget.input

import android.view.inputmethod.EditorInfo
import app.ui.binding.InputRowBinding
import reactivecircus.flowbinding.android.widget.EditorActionEvent

class EditorActionHandler(private val area: BdsInputArea, binding: InputRowBinding) : (EditorActionEvent) -> Boolean {
    override fun invoke(editorActionEvent: EditorActionEvent): Boolean {
        with(area) {
            when (editorActionEvent.actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH -> {
                    bdsInputAreaListener
                }
            }
        }
        return false
    }
}
