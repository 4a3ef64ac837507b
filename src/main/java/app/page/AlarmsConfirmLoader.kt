/*
 * Sends the alarm confirmation through storeRepository and collects each result: success resets
 * the alarm count flow to zero, an error logs the mapped error message, and any other result state
 * is ignored.
 */
package app.page

import logging.Logger
import app.model.ApiResult
import app.util.ApiErrorMapper
import com.airbnb.epoxy.m0_2

/**
 * 알람 개수를 0으로 초기화합니다.
 */
internal class AlarmsConfirmLoader(
    private val viewModel: MainViewModel
) {
    suspend fun confirmAlarms() {
        val result = viewModel.storeRepository.putAlarmsConfirm()
        result.collect { data ->
            when (data) {
                is ApiResult.Success<*> -> {
                    viewModel.setFlowAlarmCount(0)
                }
                is ApiResult.Error -> {
                    val errorBody = ApiErrorMapper.from(data)
                    Logger.e(errorBody.message)
                }
                else -> {}
            }
        }
    }
}
