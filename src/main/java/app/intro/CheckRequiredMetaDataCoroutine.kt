package app.intro

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class CheckRequiredMetaDataCoroutine(private val viewModel: IntroViewModel) {

    suspend operator fun invoke() {
        viewModel.loginJob = null
        // introFlow collection runs alongside the common metadata request below. loginJob holds
        // its handle.
        viewModel.loginJob = viewModel.viewModelScope.launch {
            // 1.메타데이터 업데이트
            (CreateMetaTaskCoroutine(viewModel).invoke())
        }
        val pendingUpdates = viewModel.pendingUpdates

        // 2. 공통 메타 데이터 업데이트
        val commonMetaTask = viewModel.viewModelScope.async {
            CommonMetaDataCoroutine(
                viewModel,
                pendingUpdates
            ).invoke()
        }
        commonMetaTask.await()
        // initSignal is true only on success. Loading ends only when the request succeeded and no
        // pendingUpdates remain.
        if (viewModel.initSignal.await() && viewModel.pendingUpdates.isEmpty()) {
            // 공통 메타데이터 수신에 성공하고 남은 항목이 없으면 완료 처리
            viewModel.loadingState.value = true
        }
    }
}
