/*
 * While a touch on the reason detail field is in progress, the parent is asked not to intercept
 * it, and it is released on ACTION_UP. Returning false leaves the event to the view's own
 * handling.
 */
package app.epoxy.item

import android.view.MotionEvent
import android.view.View
import app.databinding.EpoxyItemReasonsBinding

class DisallowInterceptTouchListener(private val binding: EpoxyItemReasonsBinding): View.OnTouchListener {
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        with(binding) {
            when (v.id) {
                etReasonDetail.id -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (e.action.and(MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }
}
