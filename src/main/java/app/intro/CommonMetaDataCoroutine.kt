/*
 * Requests the common metadata for the given map of flags and passes each emitted result to the
 * nested handler. The handler stores a Success's data in appConfig and completes initSignal with
 * true, or it logs an Error, passes it to onLoginError and completes initSignal with false. A
 * caller awaiting initSignal therefore resumes only once a result has been handled.
 */
package app.intro

import app.model.ApiResult
import logging.Logger
import kotlinx.coroutines.flow.collectLatest
import app.model.response.CommonMetaData

internal class CommonMetaDataCoroutine(
    private val viewModel: IntroViewModel,
    private val metaDataMap: Map<String, Boolean>,
) {

    suspend operator fun invoke() {
        viewModel.apply {
            // 1. 공통 메타 데이터 요청
            authRepository.fetchCommonMeta(metaDataMap).collectLatest { introState ->
                // 결과 처리
                CommonMetaDataResultCoroutine(viewModel).invoke(introState)
            }
        }
    }

    class CommonMetaDataResultCoroutine(private val viewModel: IntroViewModel) {
        suspend operator fun invoke(result: Any?) {
            // Results that are neither Success nor Error fall through without completing
            // initSignal.
            when (result) {
                is ApiResult.Success<*> -> {
                    // A Success with null data throws here, before initSignal completes.
                    viewModel.appConfig.value = result.data as CommonMetaData
                    viewModel.initSignal.complete(true)
                }
                is ApiResult.Error -> {
                    Logger.e("errorData " + result.message)
                    viewModel.onLoginError(result)
                    viewModel.initSignal.complete(false)
                }
            }
        }
    }
}
