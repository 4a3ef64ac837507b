/*
 * Acts on the stored view rather than the clicked one, which is ignored. Type 0 hides a download
 * banner, and any other type expands collapsed read-more text.
 */
package app.view.listeners

import android.view.View
import com.navercorp.nid.oauth.view.DownloadBanner
import com.zenvarel.app.view.ReadMoreTextView

class ViewClickListener(
    val view: View,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when(type) {
            0 -> (view as DownloadBanner).visibility = View.GONE
            else -> {
                val textView = view as ReadMoreTextView
                val expanded = textView.expanded
                // Only expands; a click on expanded text does nothing
                if (!expanded) {
                    textView.setExpanded(!expanded)
                }
            }
        }
    }
}
