/*
 * Starts a KakaoTalk custom-template share when KakaoTalk sharing is available; otherwise it shows
 * a two-button dialog whose result can open the KakaoTalk market page. Share completion goes to
 * ShareFailureHandler. buildReferralLink separately assembles a fixed referral link with the
 * install id embedded in it.
 */
package app.common.ui

import android.content.Intent
import android.net.Uri

import app.base.BaseFragment
import com.kakao.sdk.share.ShareClient
import app.dialog.twobutton.TwoButtonDialogFragment

object ReferralHelper {
    fun launchKakaoLink(context: BaseFragment<*, *>, shareUrl: String, urlArgs: HashMap<String, String>) {
        val appContext = context.requireContext()
        val shareClient = ShareClient.instance
        // resolvable only when KakaoTalk is installed
        val talkIntent = Intent(Intent.ACTION_VIEW, Uri.Builder().scheme("kakaolink").authority("send").build())
        if (shareClient.isKakaoTalkSharingAvailable(appContext)) {
            // shareUrl is parsed as the numeric template id, so a non-numeric value throws
            // NumberFormatException before sharing starts.
            shareClient.shareCustom(
                appContext,
                shareUrl.toLong(),
                urlArgs,
                ShareFailureHandler(appContext)
            )
        } else {
            // KakaoTalkMarketHandler opens the market page only when the returned bundle has
            // isResult set to true.
            TwoButtonDialogFragment.Launcher.show(
                context,
                TwoButtonDialogFragment.DataModel(contentText = "어플리케이션이 설치되어 있지 않습니다.", confirmText = "설치하기", cancelText = "취소"),
                KakaoTalkMarketHandler(appContext)
            )
        }
    }

    /**
     * installId is concatenated unencoded into three query parameters, so it must contain no
     * characters with special meaning in a URL.
     */
    fun buildReferralLink(installId: String): String {
        return "https://onelink.shop.example/TEMPLATE_ID?pid=kakao_referral&c=99_referral_mo_new_invi_230217_ref&af_adset=99_mo_invi_ref_230217_n_etc_" +
            installId +
            "&is_retargeting=true&af_dp=shopapplication://applink/signup&deep_link_value=shopapplication://applink/signup&af_force_deeplink=true&af_sub2=" +
            installId +
            "&af_r=https://member.shop.example?service=shop&utm_source=kakao_referral&utm_campaign=99_referral_mo_new_invi_230217_ref&utm_content=99_mo_invi_ref_230217_n_etc_" +
            installId
    }
}
