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
    ): Intent = Intent(Intent.ACTION_VIEW)
        .setPackage(KAKAO_TALK_PACKAGE)
        .putExtras(extras)
        .putExtra("app_key", clientId)
        .putExtra("key_hash", keyHash)
        .putExtra("ka_header", kaHeader)
        .putExtra("request_code", requestCode)
        .putExtra("result_receiver", resultReceiver)

    private const val KAKAO_TALK_PACKAGE = "com.kakao.talk"
}
