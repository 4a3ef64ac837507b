package com.zenvarel.app.page.main_my_page_frag

import androidx.lifecycle.MutableLiveData
import app.inquiry.data.ShopApi
import app.model.response.RecommendData
import app.mvi.FragmentEventViewModel

/**
 * The invite-friends page: the member's recommend code and the invitation image
 * (users/self/recommend-code).
 */
class InvitationViewModel(val shopApi: ShopApi) : FragmentEventViewModel() {

    val recommendDataFlag = MutableLiveData<RecommendData?>()

    suspend fun requestSelfRecommendCode() = InvitationSelfCodeCoroutine(this).invokeSuspend()
}
