/*
 * Fetches the current user's profile, runs the flow through the view model's systemError handling,
 * and saves each successful non-null profile to the repository. It then starts the add-info fetch
 * for the given channel, and errors are ignored.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.lifecycle.viewModelScope
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.ApiResult
import app.model.response.MyProfileData
import kotlinx.coroutines.flow.Flow

internal suspend fun usersSelfCoroutine(
    viewModel: ConfigListViewModel,
    channel: PushType
) {
    @Suppress("UNCHECKED_CAST")
    val flow = viewModel.useCase.fetchUsersSelf() as Flow<ApiResult<MyProfileData>>
    with(viewModel) { flow.systemError() }.collectLatest { result ->
        when (result) {
            is ApiResult.Success ->  {
                result.data?.data?.let {
                    viewModel.dataManager.repository.saveUser(it)
                    // Launched in the view model scope, so when collectLatest cancels this block
                    // on a newer emission, the add-info fetch already started keeps running.
                    viewModel.viewModelScope.launch { GetUsersAddInfoCoroutine(viewModel, it, channel)() }
                }
            }
            is ApiResult.Error -> {}
        }
    }
}
