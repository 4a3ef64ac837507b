/*
 * Routes a click by type: 0 calls the banner's a(), 1 dismisses the controller's host dialog, and
 * any other value passes the clicked view to ScreenView.
 */
package app.view.listeners

import android.view.View
import com.navercorp.nid.oauth.view.DownloadBanner
import dialog.DialogController
import screen.ScreenView

class BannerClickListener(
    val type: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when(type) {
            0 -> (target as DownloadBanner).a()
            1 -> (target as DialogController).host.dialog.dismiss()
            else -> ScreenView.onViewClicked(target as ScreenView, p0)
        }
    }
}
