// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt): the default
// animations (the library's own anim resources) for a gravity.
package dialog.plus

import android.view.Gravity
import com.zenvarel.R

object DialogAnimations {
    fun getAnimation(gravity: Int, isOut: Boolean): Int = when (gravity) {
        Gravity.TOP -> if (isOut) R.anim.slide_out_top else R.anim.slide_in_top
        Gravity.CENTER -> if (isOut) R.anim.fade_out_center else R.anim.fade_in_center
        else -> if (isOut) R.anim.slide_out_bottom else R.anim.slide_in_bottom
    }
}
