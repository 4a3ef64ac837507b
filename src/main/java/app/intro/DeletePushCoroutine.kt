/*
 * Deletes the push setting for the push source's label, wraps the response in dialogLoading and
 * systemError, and hands each result to the nested handler. On Success it calls
 * onDeletePushSuccess, shows a toast for the dialog type with the completion time, and saves the
 * returned push setting. On Error it shows the message as a short toast.
 */
package app.intro

import android.widget.Toast
import app.model.response.UserPushData as PushData
import app.model.ApiResult
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import kotlinx.coroutines.flow.collectLatest

internal class DeletePushCoroutine(
    private val viewModel: IntroViewModel,
    private val pushSource: ConfigListViewModel.PushType,
    private val dialogType: ConfigListViewModel.AlarmType
) {
    suspend operator fun invoke() {
        viewModel.apply {
            val response = introRepository.deletePush(pushSource.label)
            systemError(dialogLoading(response)).collectLatest {
                DeletePushResultCoroutine(this, dialogType).invoke(it)
            }
        }
    }

    class DeletePushResultCoroutine(
        private val viewModel: IntroViewModel,
        private val dialogType: ConfigListViewModel.AlarmType
    ) {
        suspend operator fun invoke(result: Any?) {
            when (result) {
                is ApiResult.Success<*> -> {
                    viewModel.onDeletePushSuccess()
                    // A null payload or null inner data skips the toast and the save, but
                    // onDeletePushSuccess has already run.
                    val it = result.data as PushData?
                    it?.data?.let { it ->
                        viewModel.apply {
                            // 알림 수신 완료 메시지
                            showPushSettingToast(dialogType, it.completed_time)
                            // 수신 설정 저장
                            savePushSettings(it.push)
                        }
                    }
                }
                is ApiResult.Error -> Toast.makeText(viewModel.app, result.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
