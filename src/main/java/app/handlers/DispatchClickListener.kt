package app.handlers

import android.view.View
import bx.j_2
import bx.q_2
import com.braze.ui.inappmessage.views.InAppMessageFullView

class DispatchClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(p0: View) {
        // Kind 0 casts outside any catch, so a mismatched target throws; the channel branch
        // swallows even a bad cast.
        when(kind) {
            0 -> InAppMessageFullView.c(target as InAppMessageFullView, p0)
            // Offers Unit to the channel; a closed or failing channel counts as not sent
            else -> runCatching { (target as q_2<Unit>).y(Unit) !is j_2.b_2 }.getOrDefault(false)
        }
    }
}
