/*
 * Result listener that opens SocialLoginActivity for the chosen provider when a confirmation
 * bundle has isResult true, then waits for the activity's result in the fragment. Naver, Kakao,
 * Facebook and Google share one intent factory keyed by SocialType, while Apple uses a separate
 * factory that takes a client id and a redirect URI.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import app.social.SocialPerson.SocialType
import com.zenvarel.app.page.config_frag.LinkSnsAccountFragment.SnsProvider
import com.zenvarel.app.page.login_act.SocialLoginActivity

class SocialLoginLauncher(
    private val resultHandler: SnsProvider,
    private val fragment: LinkSnsAccountFragment
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            // The when is used as an expression with no else branch, so it must cover every
            // SnsProvider. Adding a provider stops compilation until a branch is added here.
            val intent = when (resultHandler) {
                SnsProvider.NAVER -> SocialLoginActivity.createIntent(
                    context = fragment.requireContext(),
                    socialType = SocialType.NAVER_ID
                )

                SnsProvider.KAKAO -> SocialLoginActivity.createIntent(
                    context = fragment.requireContext(),
                    socialType = SocialType.KAKAO_ID
                )

                SnsProvider.FACEBOOK -> SocialLoginActivity.createIntent(
                    context = fragment.requireContext(),
                    socialType = SocialType.FACE_BOOK
                )

                SnsProvider.GOOGLE -> SocialLoginActivity.createIntent(
                    context = fragment.requireContext(),
                    socialType = SocialType.GOOGLE
                )

                SnsProvider.APPLE -> SocialLoginActivity.createIntentByAppleId(
                    context = fragment.requireContext(),
                    clientId = "YOUR_APPLE_SERVICE_ID",
                    redirectUri = "https://member.example/v2/apple/callback"
                )
            }
            // The login outcome comes back to the fragment's onActivityResult under this request
            // code.
            fragment.startActivityForResult(intent, 24155)
        }
    }
}
