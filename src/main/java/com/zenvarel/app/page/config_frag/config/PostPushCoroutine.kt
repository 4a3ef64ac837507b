package com.zenvarel.app.page.config_frag.config

import androidx.activity.r_2
import app.model.ApiResult
import com.airbnb.epoxy.w
import concurrency.CoroutineLauncher
import core.base.ToastEvent

class PostPushCoroutine(
    private val viewModel: ConfigListViewModel,
    private val pushType: ConfigListViewModel.PushType,
    private val alarmType: ConfigListViewModel.AlarmType,
) {
    suspend fun post() = with(viewModel) {
        repository.deleteReview(pushType.label).dialogLoading()
            .systemError()
            .w { res ->
                when (res) {
                    is ApiResult.Success -> {
                        // No context and start given; mask 3 leaves both at their defaults
                        CoroutineLauncher.launch(r_2.A(viewModel), null, 0, {
                            // Runs on every success, including one whose body carries no data.
                            UsersSelfCoroutine(
                                viewModel,
                                pushType
                            ).self()
                        }, 3)
                        // With null data, the toast, save and report are all skipped.
                        res.data?.data?.let { pushInfoData ->
                            val completedTime = pushInfoData.completedTime
                            viewModel.sendPushSettingToast(alarmType, pushType, completedTime)
                            viewModel.savePushSettings(pushInfoData.push)
                            // Always reported as switched on, whatever alarmType was posted.
                            viewModel.reportPushSettingChange(alarmType, pushType, isOn = true)
                        }
                    }

                    is ApiResult.Error -> viewModel.sendCommonEffect(ToastEvent.ToastMessage(res.getMessage()))
                }
            }
    }
}
