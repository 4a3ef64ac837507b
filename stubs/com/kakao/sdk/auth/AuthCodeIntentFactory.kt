// Stand-in for the Kakao SDK v2 auth module's login intent (com.kakao.sdk:v2-auth, not served by
// any Maven registry here; the app reaches it as re0.H). It builds the intent that hands sign-in
// to KakaoTalk; the app starts it only when KakaoTalk is installed.
package com.kakao.sdk.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

object AuthCodeIntentFactory {
    fun talk(
        context: Context,
        requestCode: Int,
        clientId: String,
        keyHash: String,
        kaHeader: String,
        extras: Bundle,
        resultReceiver: ResultReceiver,
    ): Intent = Intent("com.kakao.talk.intent.action.CAPRI_LOGGED_IN_ACTIVITY")
        .addCategory(Intent.CATEGORY_DEFAULT)
        .putExtra("com.kakao.sdk.talk.appKey", clientId)
        .putExtra("com.kakao.sdk.talk.keyHash", keyHash)
        .putExtra("com.kakao.sdk.talk.kaHeader", kaHeader)
        .putExtra("com.kakao.sdk.talk.extraparams", extras)
        .putExtra("key.request.code", requestCode)
        .putExtra("key.result.receiver", resultReceiver)
}
