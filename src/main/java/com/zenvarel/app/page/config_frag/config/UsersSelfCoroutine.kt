package com.zenvarel.app.page.config_frag.config

import androidx.lifecycle.viewModelScope
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.ApiResult

internal suspend fun usersSelfCoroutine(
    viewModel: ConfigListViewModel,
    channel: PushType
) {
    // collectLatest cancels handling of an earlier result when a newer one arrives.
    viewModel.systemError(viewModel.useCase.fetchDownloadableCoupons()).collectLatest { result ->
        when (result) {
            is ApiResult.Success -> {
                result.data?.data?.let {
                    viewModel.dataManager.preferences().saveMyProfile(it)
                    // Runs in viewModelScope, not as a child, so a newer emission does not cancel
                    // it.
                    viewModel.viewModelScope.launch(block = getUsersAddInfoCoroutine(viewModel, it, channel))
                }
            }
            is ApiResult.Error -> {}
        }
    }
}
