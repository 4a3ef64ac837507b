/*
 * Loads the user's linked social accounts and publishes them on accountsLiveData, sending failures
 * to the base class's error state under a tag string. The work runs in viewModelScope, so it stops
 * when the view model is cleared.
 */
package com.zenvarel.app.page.config_frag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.SnsAccountData
import app.mvi.FragmentEventViewModel
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LinkSnsAccountViewModel(
    val repository: ReviewApi
) : FragmentEventViewModel() {

    val accountsLiveData = MutableLiveData<SnsAccountData>()
    val linkResult = MutableLiveData<SnsProvider>()
    val unlinkResult = MutableLiveData<SnsProvider>()

    fun loadUsersSnsAccount() {
        viewModelScope.launch {
            repository.fetchUsersSnsAccount()
                .systemError()
                .collectLatest { status ->
                    when (status) {
                        is ApiResult.Success<*> -> accountsLiveData.postValue(status.data as SnsAccountData)
                        is ApiResult.Error -> setErrorState(status, "getUsersSnsAccount")
                    }
                }
        }
    }
}
