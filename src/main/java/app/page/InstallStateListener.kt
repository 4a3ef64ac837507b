/*
 * Reacts to Play Core in-app update progress on the main activity. A finished download opens a
 * two-button restart dialog that is handled by MainActivity.UpdateListener. An ongoing download
 * hides the update notice and notifies the activity. A failure or cancellation shows a snackbar.
 * All other statuses are ignored.
 */
package app.page

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.zenvarel.app.page.MainActivity
import app.snackbar.showSnackbar
import app.ui.phonecertify.TwoButtonDialogView
import com.google.android.play.core.install.InstallStateUpdatedListener

internal class InstallStateListener(val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            TwoButtonDialogView.show(activity,
                "업데이트가 완료되었습니다.",
                null,
                "재실행",
                false,
                MainActivity.UpdateListener(activity))
        } else if (state.installStatus() == InstallStatus.DOWNLOADING) {
            // This runs on every DOWNLOADING update, so the notice stays hidden for as long as
            // progress reports keep arriving.
            activity.activityViewModel.isUpdateNoticeVisible.value = false
            activity.onUpdateDownloading()
        } else if (state.installStatus() == InstallStatus.FAILED || state.installStatus() == InstallStatus.CANCELED) {
            activity.showSnackbar("업데이트가 취소되었습니다. 다시 시도해주세요.")
        }
    }
}
