/*
 * Handles editor actions. Search and done clear the view's focus, hide the soft keyboard and
 * return true to mark the action as consumed. Any other action ID returns false, so default
 * handling continues.
 */
package input

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * 키보드 검색, 완료 버튼 클릭시 동작에 대한 리스너
 */
class KeyboardHideEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                view.run {
                    clearFocus()
                    clearFocus()
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hiding uses the view's own window token. HIDE_NOT_ALWAYS leaves the keyboard
                    // open if it was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                true
            }

            else -> false
        }
    }
}
