/*
 * KakaoTalk share callback: it toasts the error message, or a fixed fallback when the message is
 * null, starts the result intent on success, and does nothing when both are null.
 */
package app.common.ui

import android.content.Context

import com.kakao.sdk.share.model.SharingResult

import app.extension.showToast

class ShareFailureHandler(
    private val context: Context
) : (SharingResult?, Throwable?) -> Unit {
    override fun invoke(sharingResult: SharingResult?, sharingError: Throwable?) {
        if (sharingError != null) {
            context.showToast(sharingError.message ?: "카카오톡 공유에 실패하였습니다.")
        } else if (sharingResult != null) {
            context.startActivity(sharingResult.intent)
        }
    }
}
