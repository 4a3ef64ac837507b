// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt): the settings a
// DialogPlus is built from.
package dialog.plus

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvarel.R

class DialogPlusBuilder(val context: Context) {
    /** What the dialog shows. */
    var holder: DialogHolder = DefaultDialogHolder()

    var gravity: Int = Gravity.BOTTOM

    /** The content container's layout params (its gravity places the dialog). */
    val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    )

    /** The content's margins, left, top, right, bottom; -1 takes the default for the gravity. */
    val contentMargins = intArrayOf(-1, -1, -1, -1)

    val contentPadding = intArrayOf(0, 0, 0, 0)
    val outMostMargin = intArrayOf(0, 0, 0, 0)
    var outMostBackground: Int = R.color.dialogplus_black_overlay

    var cancelable = true

    /** An expanded dialog opens at [calculateHeight] and can be dragged to full height. */
    var expanded = false
    val isExpanded: Boolean get() = expanded

    /** The content height when expanded; 0 takes two fifths of the screen. */
    var contentHeight = 0

    /** Animation resources; -1 takes the default for the gravity. */
    var inAnimation = -1
    var outAnimation = -1
    val inAnimationRes: Int get() = inAnimation
    val outAnimationRes: Int get() = outAnimation

    /** Header and footer layouts; -1 for none. */
    var headerRes = -1
    var footerRes = -1

    fun getContentLayoutParams(): FrameLayout.LayoutParams = layoutParams

    fun calculateHeight(): Int {
        if (contentHeight != 0) return contentHeight
        val displayHeight = (context as Activity).window.decorView.height
            .takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels
        return displayHeight * 2 / 5
    }
}
