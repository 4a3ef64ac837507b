/*
 * Unlinks one SNS account by calling the repository with the account id. On success it posts the
 * provider to unlinkResult and sends a link-status tracking event marked false; on error it
 * records an error state.
 */
package com.zenvarel.app.page.config_frag

import analytics2.TrackingEvent
import app.model.ApiResult
import app.model.response.SnsAccountData
import org.json.JSONObject

class PutSnsAccountOffJob(private val provider: LinkSnsAccountFragment.SnsProvider,
                          private val viewModel: LinkSnsAccountViewModel,
                          private val request: SnsAccountData.DataBean) {

    suspend fun run() {
        // The call runs with viewModel as receiver, so repository and systemError resolve against
        // it; the resulting flow is collected until it finishes.
        val result = with(viewModel) { repository.putSnsAccountOff(request.id ?: "").systemError() }
        result.collect {
            when (it) {
                is ApiResult.Success<*> -> {
                    val jsonObject = JSONObject()
                    jsonObject.put("계정타입", provider.key)

                    viewModel.unlinkResult.postValue(provider)

                    // The shared event object's payload is updated in place before send, so each
                    // call overwrites the previous values for these keys.
                    TrackingEvent.ClickEvent.MyEvent.MySnsLinkEvent.apply {
                        payload.put("계정유형", provider.key)
                        payload.put("연동상태", false)
                        send()
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(ApiResult.Error(code = it.code, message = it.message, data = request), "putUsersSnsAccountOff")
            }
        }
    }
}
