/*
 * Handles the result Bundle of the marketing push consent dialog. An isResult of true takes the
 * accept path; otherwise isCancel chooses between the close and the decline label. Accepting
 * checks notification permission by API level, then requests it, opens the system notification
 * settings, or records consent. Declining records the refusal for guests and deletes the push
 * setting for everyone else. Each branch yields a click label, which the analytics tracker logs at
 * the end.
 */
package app.intro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import notification.NotificationSettingsIntents
import androidx.core.content.ContextCompat
import com.zenvarel.R
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.app.page.intro_act.IntroFragment
import kotlinx.coroutines.launch
import org.json.JSONObject

// 마케팅 푸시 수신 동의 다이얼로그의 결과 처리
class PushPermissionResultHandler(val fragment: IntroFragment) : (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        // The if-expression's value is the click label for the final log, so every branch must end
        // in one of the three strings.
        val click: String = if (data.getBoolean("isResult", false)) {
            val pushType = ConfigListViewModel.PushType.APP
            val alarmType = ConfigListViewModel.AlarmType.POST_PUSH_DIALOG
            // On API 33 and above, notifications need the POST_NOTIFICATIONS runtime permission;
            // below that level only the app's notification switch is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // POST_NOTIFICATIONS 권한 필요 로직 (33+)
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        // The launcher runs only when no rationale is due. When one is due, this
                        // if's else branch opens the system notification settings (request code 1235).
                        fragment.pushPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    } else {
                        // The result returns through the activity with request code 1235, not
                        // through this handler.
                        fragment.requireActivity().startActivityForResult(
                            NotificationSettingsIntents.create(fragment.requireContext()),
                            1235
                        )
                    }
                } else {
                    // POST_NOTIFICATIONS 권한이 이미 부여됨
                    if (!fragment.viewModel.isGuest) {
                        // Non-guests send consent through postPush with the POST_PUSH_DIALOG type;
                        // guests pass true to handlePushConsent instead.
                        fragment.viewModel.postPush(alarmType, pushType)
                    } else {
                        fragment.handlePushConsent(true)
                    }
                }
            } else {
                // When notifications are off, the settings screen opens and no consent is sent
                // yet.
                val isPushAllow = NotificationManagerCompat.from(fragment.requireContext())
                    .areNotificationsEnabled()
                if (!isPushAllow) {
                    // 시스템 알림 설정 화면으로 이동 (요청 코드 1235)
                    fragment.requireActivity().startActivityForResult(
                        NotificationSettingsIntents.create(fragment.requireContext()),
                        1235
                    )
                } else {
                    // The confirm event is sent only on this path below API 33, not when the
                    // permission is already granted on API 33+.
                    fragment.trackerService.brazeTracker().sendEvent(
                        fragment.requireContext().getString(R.string.marketing_push_dialog_confirm_braze)
                    )
                    if (!fragment.viewModel.isGuest) {
                        fragment.viewModel.postPush(alarmType, pushType)
                    } else {
                        fragment.handlePushConsent(true)
                    }
                }
            }

            // 알림받기 버튼 클릭 처리
            "알림받기"
        } else {
            (if (data.getBoolean("isCancel", false)) {
                "닫기"
            } else {
                "거부하기"
            }).apply {

                // Runs for both "닫기" and "거부하기", so closing the dialog also sends the decline
                // event and triggers the same removal.
                fragment.trackerService.brazeTracker().sendEvent(
                    fragment.requireContext().getString(R.string.marketing_push_dialog_decline_braze)
                )
                // 거부하기 버튼 클릭 처리
                val pushType = ConfigListViewModel.PushType.APP
                val alarmType = ConfigListViewModel.AlarmType.DELETE_PUSH_DIALOG
                if (fragment.viewModel.isGuest) {
                    fragment.handlePushConsent(false)
                } else {
                    val viewModel = fragment.viewModel
                    // The deletion is launched in viewModelScope, so the click is logged without
                    // waiting for the request.
                    viewModel.viewModelScope.launch {
                        DeletePushCoroutine(viewModel, pushType, alarmType).invoke()
                    }
                }
            }
        }
        // 클릭 종류 속성으로 팝업 결과 이벤트 전송
        val jsonProperties: JSONObject = JSONObject().apply {
            // For example, cancelling with isCancel true logs {"클릭종류": "닫기"}.
            put("클릭종류", click)
        }
        val amplitudeTracker = fragment.trackerService.appInitializer()
        fragment.requireContext().getString(R.string.marketing_push_dialog_amplitude)
            .let { amplitudeTracker.log(it, jsonProperties) }
    }
}
