// Stand-in for the Kakao SDK v2 common module (com.kakao.sdk:v2-common), which no Maven registry
// serves here. Sign-in and sharing through Kakao are services this build does not rebuild: this
// keeps the SDK's set-up state and the error and context types the app reads, nothing more.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ApplicationContextInfo
import com.kakao.sdk.common.model.ApprovalType
import com.kakao.sdk.common.model.SdkIdentifier
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    lateinit var applicationContextInfo: ApplicationContextInfo
    var hosts: ServerHosts = ServerHosts()
    var loggingEnabled: Boolean = false
    var approvalType: ApprovalType = ApprovalType()

    fun init(context: Context, appKey: String) {
        applicationContextInfo = ApplicationContextInfo(context, appKey, "kakao$appKey", SdkIdentifier())
    }
}
