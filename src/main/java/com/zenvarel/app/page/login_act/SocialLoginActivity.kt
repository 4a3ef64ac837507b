/*
 * Opens a social login screen. It reads the provider type from intent extras and, for Apple ID,
 * also the client id and redirect URI; the companion factories build these intents. Open and close
 * transitions are disabled.
 */
package com.zenvarel.app.page.login_act

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.base.BaseActivity

import com.zenvarel.databinding.ActivitySocialBinding

import app.social.SocialPerson

class SocialLoginActivity : BaseActivity<ActivitySocialBinding>(ActivitySocialBinding::inflate) {

    private var socialType: SocialPerson.SocialType? = null
    private var clientId  : String? = null
    private var redirectUri  : String? = null

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        // Extras are read before super.onCreate, so the fields already hold them when the base
        // class starts creation.
        socialType = intent.getSerializableExtra(IntentKey.socialType) as SocialPerson.SocialType
        clientId = intent.getStringExtra(IntentKey.clientId)
        redirectUri = intent.getStringExtra(IntentKey.redirectUri)
        super.onCreate(savedInstanceState)
    }

    /**
     * Shared extra keys, so the factories and onCreate use the same names.
     */
    object IntentKey {
        const val socialType = "socialType"
        const val clientId = "clientId"
        const val redirectUri = "redirectUri"
    }

    companion object {
        /**
         * Sets only the provider type, so clientId and redirectUri read as null in onCreate.
         */
        fun createIntent(context: Context, socialType: SocialPerson.SocialType?): Intent {
            return Intent(context, SocialLoginActivity::class.java).apply {
                putExtra(IntentKey.socialType, socialType)
            }
        }

        fun createIntentByAppleId(context: Context,clientId:String, redirectUri:String): Intent {
            return Intent(context, SocialLoginActivity::class.java).apply {
                putExtra(IntentKey.socialType, SocialPerson.SocialType.APPLE_ID)
                putExtra(IntentKey.clientId, clientId)
                putExtra(IntentKey.redirectUri, redirectUri)
            }
        }
    }
}
