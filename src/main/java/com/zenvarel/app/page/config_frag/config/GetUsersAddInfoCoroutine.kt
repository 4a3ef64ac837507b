/*
 * Fetches the user's additional info through the view model's use case and passes it to
 * UsersSelfMetaLoader together with the profile and push type. invoke suspends for as long as the
 * result flow emits. Each emitted result starts its own load in viewModelScope, so the load runs
 * apart from the collecting coroutine.
 */
package com.zenvarel.app.page.config_frag.config

import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import kotlinx.coroutines.launch
import app.model.response.MyProfileData
import app.model.response.UsersAddInfoData

class GetUsersAddInfoCoroutine(
    private val viewModel: ConfigListViewModel,
    private val request: MyProfileData.DataBean,
    private val PushType: ConfigListViewModel.PushType
) {

    suspend operator fun invoke() {

        // Collects the add-info result; the self meta is loaded on success and on error alike.
        with(viewModel) { viewModel.useCase.fetchUsersAddInfo().systemError() }.collect {
            when (it) {
                is ApiResult.Success<*> -> {
                    // The cast expects the success payload to be UsersAddInfoData; any other
                    // payload throws ClassCastException.
                    val usersAddInfoData = it.data as UsersAddInfoData
                    viewModel.viewModelScope.launch {
                        UsersSelfMetaLoader(viewModel, request, usersAddInfoData, PushType).load()
                    }
                }
                is ApiResult.Error -> {
                    viewModel.viewModelScope.launch {
                        // On error, the loader gets neither add-info nor a push type, so it runs
                        // with only the profile request.
                        UsersSelfMetaLoader(viewModel, request, null, null).load()
                    }
                }
            }
        }
    }
}
