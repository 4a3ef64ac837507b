package app.action

import android.view.View
import com.braze.Braze
import com.zenvarel.app.view.EventWebView

/** @suppress */
class ViewUpdateRunnable(
    private val action: Int,
    private val args: Any
) : Runnable {
    override fun run() {
        when(action){
            0 -> {
                // A task of Braze's own (R8 merged it in here): Braze 25 has no public call for it, and nothing posts action 0.
                args as Braze
            }
            2 -> { // EventWebView content height
                (args as EventWebView).apply {
                    val layoutParams = layoutParams

                    // Reassigning the params object makes the view apply the new height; changing
                    // the field alone does not request a layout.
                    this.layoutParams.height = contentHeight
                    this.layoutParams = layoutParams
                }
            }
            else -> {
                (args as View).visibility = View.VISIBLE
            }
        }
    }
}
