/*
 * Posts one push-type change through the repository and handles the result, passing the flow
 * through the view model's dialogLoading and systemError operators before collect. On success it
 * starts usersSelfCoroutine in viewModelScope, then toasts, saves and reports the returned push
 * data. On error it shows the message as a toast.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.UserPushData
import core.base.ToastEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PostPushCoroutine(
    private val viewModel: ConfigListViewModel,
    private val pushType: ConfigListViewModel.PushType,
    private val alarmType: ConfigListViewModel.AlarmType,
) {
    suspend fun post() = with(viewModel) {
        @Suppress("UNCHECKED_CAST")
        (repository.postPush(pushType.label) as Flow<ApiResult<UserPushData>>).dialogLoading()
            .systemError()
            .collect { res ->
                when (res) {
                    is ApiResult.Success ->  {
                        // A separate launch lets the collector go on without waiting for this
                        // call.
                        viewModel.viewModelScope.launch {
                            usersSelfCoroutine(
                                viewModel,
                                pushType
                            )
                        }
                        // A null body or data skips the toast, save and report.
                        res.data?.data?.let { pushInfoData ->
                            val completedTime = pushInfoData.completed_time
                            viewModel.sendPushSettingToast(alarmType, pushType, completedTime)
                            viewModel.savePushSettings(pushInfoData.push)
                            viewModel.reportPushSettingChange(alarmType, pushType, true)
                        }
                    }

                    is ApiResult.Error -> viewModel.sendCommonEffect(ToastEvent.ToastMessage(res.message.orEmpty()))
                }
            }
    }
}
