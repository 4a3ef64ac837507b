// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt): an expanded
// list dialog is dragged between its expanded height and the full height while its list is at
// the top; let go past half way, it snaps to the nearer one.
package dialog.plus

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView

class DragDismissTouchListener(
    activity: Activity,
    private val listView: AbsListView,
    private val container: View,
    private val gravity: Int,
    private val fullHeight: Int,
    private val expandedHeight: Int
) : View.OnTouchListener {
    private var lastY = 0f
    private var dragging = false

    private val listAtTop: Boolean
        get() = listView.childCount == 0 ||
            (listView.firstVisiblePosition == 0 && listView.getChildAt(0).top >= listView.paddingTop)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val params = container.layoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Up grows a bottom dialog; a top dialog grows downwards.
                var delta = lastY - event.rawY
                if (gravity == Gravity.TOP) delta = -delta
                lastY = event.rawY
                val height = if (params.height > 0) params.height else container.height
                val growing = delta > 0 && height < fullHeight
                val shrinking = delta < 0 && height > expandedHeight && listAtTop
                if (growing || shrinking) {
                    dragging = true
                    params.height = (height + delta.toInt()).coerceIn(expandedHeight, fullHeight)
                    container.layoutParams = params
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    val middle = (expandedHeight + fullHeight) / 2
                    params.height = if (params.height > middle) fullHeight else expandedHeight
                    container.layoutParams = params
                    return true
                }
            }
        }
        return false
    }
}
