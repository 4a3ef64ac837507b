/*
 * Loads login data from two injected APIs in viewModelScope and stores the results through the
 * inherited dataManager. getUserSelf saves the nested user record, then publishes the whole
 * MyProfileData to a LiveData that observers read through getLvMyProfileData, and it routes errors
 * to setErrorState. getSignupLoginTexts saves the entry texts and does nothing on error.
 */
package com.zenvarel.app.page.login_act

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.ReviewApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.MyProfileData
import app.model.response.SignupLoginTextData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginViewModel(
    private val loginRepository: CouponApi,
    private val userRepository: ReviewApi,
) : FragmentEventViewModel() {

    private val _lvMyProfileData: MutableLiveData<MyProfileData> = MutableLiveData()

    private fun getSignupLoginTexts() {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier emission when a newer one arrives.
            loginRepository.fetchSignupLoginTexts().collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        // If the response or its inner data is null, null is passed to
                        // saveEntryTexts.
                        dataManager.dataTable.saveEntryTexts((it.data as SignupLoginTextData?)?.data)
                    }
                    is ApiResult.Error -> { }
                }
            }
        }
    }

    fun getLvMyProfileData(): LiveData<MyProfileData>{
        return _lvMyProfileData
    }

    fun getUserSelf() {
        viewModelScope.launch {
            userRepository.fetchReviewCount().systemError().collectLatest {
                when (it) {
                    is ApiResult.Success<*> -> {
                        (it.data as MyProfileData?)?.data?.let {
                            dataManager.repository.saveUser(it)
                        }
                        (it.data as MyProfileData?)?.let {
                            // Setting value directly needs the main thread, and viewModelScope
                            // runs on the Main dispatcher by default.
                            _lvMyProfileData.value = it
                        }
                    }
                   is ApiResult.Error -> {
                        setErrorState(it, "getUserSelf")
                    }
                }
            }
        }
    }
}
