package tracking

import android.view.View
import com.braze.ui.inappmessage.BrazeInAppMessageManager

/**
 * Closes the Braze in-app message on screen, as a user dismissal.
 */
class BrazeCloseListener : View.OnClickListener {
    override fun onClick(v: View) {
        BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(true)
    }
}
