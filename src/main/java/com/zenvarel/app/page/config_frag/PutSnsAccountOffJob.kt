package com.zenvarel.app.page.config_frag

import analytics2.TrackingEvent
import app.model.ApiResult
import app.model.response.SnsAccountData
import com.airbnb.epoxy.m0_2
import org.json.JSONObject

class PutSnsAccountOffJob(private val provider: LinkSnsAccountFragment.SnsProvider,
                          private val viewModel: LinkSnsAccountViewModel,
                          private val request: SnsAccountData.DataBean) {

    /**
     * Unlinks the account named by request.id. A null id is sent as an empty string, so the call
     * is still made.
     */
    suspend fun run() {
        val result = viewModel.systemError(viewModel.repository.fetchReviewById(request.id ?: ""))
        m0_2.w(result) {
            when (this) {
                is ApiResult.Success -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("계정타입", provider.key)

                    // Only success reaches unlinkResult. A failure is rebuilt with the original
                    // request attached and reported under putUsersSnsAccountOff.
                    viewModel.unlinkResult.k(provider)

                    TrackingEvent.ClickEvent.MyEvent.MySnsLinkEvent.apply {
                        provider.key?.let { payload["계정유형"] = it }
                        payload["연동상태"] = false
                        send()
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(ApiResult.Error(code = code, message = message, request = request), "putUsersSnsAccountOff")
            }
        }
    }
}
