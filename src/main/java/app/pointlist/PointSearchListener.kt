/*
 * Submits the input field's trimmed text as a coupon when the keyboard's done action fires.
 * Returning false leaves the event unconsumed, so the editor's default handling still runs.
 */
package app.pointlist

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.FormBinding2
import com.zenvarel.app.page.point_frag.point.PointListFragment

class PointSearchListener(private val fragment : PointListFragment) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val text = (fragment.binding as FormBinding2).inputField.text.toString().trim()
            fragment.submitCoupon(text)
        }
        return false
    }
}
