package com.zenvarel.app.page.config_frag

import androidx.lifecycle.c0_2
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ReviewApi
import app.model.ApiResult
import app.model.response.SnsAccountData
import app.mvi.FragmentEventViewModel
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LinkSnsAccountViewModel(
    private val repository: ReviewApi
) : FragmentEventViewModel() {

    val accountsLiveData = c0_2<SnsAccountData>()
    val linkResult = c0_2<SnsProvider>()
    val unlinkResult = c0_2<SnsProvider>()

    /**
     * Each call launches a new coroutine, so repeated calls collect in parallel. On success the
     * data goes to accountsLiveData. On error, setErrorState is called and tagged with this method
     * name. Other states are ignored.
     */
    fun getUsersSnsAccount() {
        viewModelScope.launch {
            repository.fetchReviewList()
                .systemError()
                .collectLatest { status ->
                    when (status) {
                        is ApiResult.Success -> accountsLiveData.k(status.data)
                        is ApiResult.Error -> setErrorState(status, "getUsersSnsAccount")
                        else -> Unit
                    }
                }
        }
    }
}
