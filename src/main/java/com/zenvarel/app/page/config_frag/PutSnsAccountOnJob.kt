package com.zenvarel.app.page.config_frag

import analytics2.TrackingEvent
import app.model.ApiResult
import app.social.SocialPerson
import com.airbnb.epoxy.m0_2

class PutSnsAccountOnJob(private val viewModel: LinkSnsAccountViewModel,
                         private val person: SocialPerson,
                         private val mediaType: Nothing?,
                         private val provider: LinkSnsAccountFragment.SnsProvider) {

    /**
     * Every SocialPerson id field is forwarded as is. mediaType is typed Nothing?, so it is always
     * null.
     */
    suspend fun run() {
        val result = viewModel.systemError(viewModel.repository.uploadReviewPhoto(
            person.snsUserId,
            person.type.code,
            person.snsBrandiId,
            person.snsHiverId,
            person.snsSelpiId,
            person.kakaoGroupUserToken,
            mediaType
        ))

        m0_2.w(result) {
            when (this) {
                is ApiResult.Success -> {
                    // Only Kakao links send the extra Braze event. Other providers get just the
                    // tracking event below.
                    if (person.type == SocialPerson.SocialType.KAKAO_ID) {
                        viewModel.trackerService.braze.sendEvent("카카오 계정 연동 ON하다")
                    }
                    // Reached only on success. Errors are passed on unchanged under
                    // putUsersSnsAccountOn.
                    viewModel.linkResult.k(provider)

                    TrackingEvent.ClickEvent.MyEvent.MySnsLinkEvent.apply {
                        provider.key?.let { payload["계정유형"] = it }
                        payload["연동상태"] = true
                        send()
                    }
                }

                is ApiResult.Error -> viewModel.setErrorState(this, "putUsersSnsAccountOn")
            }
        }
    }
}
