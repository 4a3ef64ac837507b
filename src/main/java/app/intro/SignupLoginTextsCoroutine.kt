/*
 * Fetches the signup and login texts and passes each emitted result to the nested handler. The
 * handler saves a Success's inner data as the data table's entry texts and ignores an Error.
 */
package app.intro

import app.model.response.SignupLoginTextData
import app.model.ApiResult
import kotlinx.coroutines.flow.collectLatest

internal class SignupLoginTextsCoroutine(private val viewModel: IntroViewModel) {
    suspend operator fun invoke() {
        viewModel.apply {
            // 요청 시도
            authRepository.fetchSignupLoginTexts().collectLatest { result ->
                SignupLoginTextsResultCoroutine(viewModel).invoke(result)
            }
        }
    }

    class SignupLoginTextsResultCoroutine(private val viewModel: IntroViewModel){
        suspend operator fun invoke(result: Any?) {
            when (result) {
                is ApiResult.Success<*> -> {
                    // A null payload passes null to saveEntryTexts rather than skipping the call.
                    viewModel.dataManager.dataTable.saveEntryTexts(
                        (result.data as SignupLoginTextData?)?.data
                    )
                }
                is ApiResult.Error -> {
                    // 실패 시 별도 처리 없음
                }
            }
        }
    }
}
