/*
 * Links an SNS account by sending the social person's ids and token to the repository. On success
 * it posts the provider to linkResult, sends a Braze event for Kakao only, and sends a link-status
 * tracking event marked true; errors go to the view model's error state unchanged.
 */
package com.zenvarel.app.page.config_frag

import analytics2.TrackingEvent
import app.model.ApiResult
import app.social.SocialPerson

class PutSnsAccountOnJob(private val viewModel: LinkSnsAccountViewModel,
                         private val person: SocialPerson,
                         private val mediaType: Nothing?,
                         private val provider: LinkSnsAccountFragment.SnsProvider) {

    suspend fun run() {
        // The ids are forwarded as the person holds them, together with mediaType, whose Nothing?
        // type allows only null.
        val result = with(viewModel) { repository.putSnsAccountOn(
            person.snsZenvaRelId,
            person.type.code,
            person.snsBrandiId,
            person.snsHiverId,
            person.snsSelpiId,
            person.kakaoGroupUserToken,
            mediaType
        ).systemError() }

        result.collect {
            when (it) {
                is ApiResult.Success<*> -> {
                    // Only the Kakao type adds the Braze event; other providers get just the
                    // shared tracking event.
                    if (person.type == SocialPerson.SocialType.KAKAO_ID) {
                        viewModel.trackerService.brazeTracker().sendEvent("카카오 계정 연동 ON하다")
                    }
                    viewModel.linkResult.postValue(provider)

                    TrackingEvent.ClickEvent.MyEvent.MySnsLinkEvent.apply {
                        payload.put("계정유형", provider.key)
                        payload.put("연동상태", true)
                        send()
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(it, "putUsersSnsAccountOn")
            }
        }
    }
}
