/*
 * Builds the intents that open WebActivity, each carrying the page address under "URL", a title
 * under "title" and a WebActivity.Type under "type". WebFragment reads these back to decide how to
 * set up the page. Two helpers instead return plain view intents for an outside channel page. The
 * companion is a KoinComponent so it can reach the stored settings that hold the terms, privacy
 * and FAQ addresses.
 */
package com.zenvarel.app.page.web_act

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import com.zenvarel.app.page.MainActivity
import com.zenvarel.databinding.ActivityWebBinding
import app.dao.DatabaseComponent
import app.network.api.ApiClients
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URISyntaxException

class WebActivity : BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {

    companion object : KoinComponent {

        /**
         * Koin resolves this on first use, so Koin must be started before the terms, privacy or
         * FAQ intents are built.
         */
        private val settings: DatabaseComponent by inject()

        /** The web page intents, as the global handlers reach them. */
        val intentFactory get() = this

        /** The same intents, as the push-agree sheet and the customer center name them. */
        val WebIntents get() = this

        fun getKakaoChannelIntent(): Intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://pf.kakao.com/_exampleChannel")
        )

        // Opens the channel in KakaoTalk when it is installed, otherwise in the browser
        fun getKakaoPlusIntent(context: Context): Intent {
            // getApplicationInfo throws NameNotFoundException when the package is absent. That
            // exception, like a URISyntaxException from parsing the fixed intent URI, is logged
            // and falls through to the plain web intent below.
            val packageManager = context.packageManager
            try {
                packageManager.getApplicationInfo("com.kakao.talk", PackageManager.GET_META_DATA)
                return Intent.parseUri(
                    "intent://plusfriend/friend/_exampleChannel#Intent;scheme=kakaoplus;package=com.kakao.talk;end",
                    Intent.URI_INTENT_SCHEME
                )
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.error(e, e.message!!)
            } catch (e: URISyntaxException) {
                Logger.error(e, e.message!!)
            }
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://pf.kakao.com/_exampleChannel")
            )
        }

        fun getTermsIntent(activity: MainActivity): Intent = createWebIntent(
            activity,
            settings.dataTable.prefs.getString("terms_url", ""),
            "이용약관"
        )

        fun getPrivacyIntent(activity: MainActivity): Intent = createWebIntent(
            activity,
            settings.dataTable.prefs.getString("privacy_url", ""),
            "개인정보처리방침"
        )

        /** My page's notices: the web shop's notice page. */
        fun newIntent(activity: MainActivity): Intent =
            createWebIntent(activity, ApiClients.serverUrl("https://www.shop.example/notice"), "공지사항")

        /** My page's FAQ: the page whose address the intro saved from common/meta. */
        fun newPageIntent(activity: MainActivity): Intent =
            createWebIntent(activity, settings.dataTable.prefs.getString("faq_url", "").orEmpty(), "자주 묻는 질문")

        /**
         * An empty title and the GOOGLE_DOCS type make WebFragment hide its app bar and top-scroll
         * button and attach the login bridge before loading the URL.
         */
        fun getGoogleDocsIntent(context: Context, url: String): Intent =
            Intent(context, WebActivity::class.java).also {
                it.putExtra("URL", url)
                it.putExtra("title", "")
                it.putExtra("type", Type.GOOGLE_DOCS)
            }

        /**
         * Type NONE makes WebFragment add its scroll listener and load the URL without the
         * authorization header.
         */
        fun createWebIntent(
            context: Context,
            url: String,
            title: String?
        ): Intent = Intent(context, WebActivity::class.java).also {
            it.putExtra("URL", url)
            it.putExtra("title", title)
            it.putExtra("type", Type.NONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast requires the "type" extra to hold a Type, and the !! calls throw when "title"
        // or "URL" is absent. Every intent that starts this activity must therefore carry all
        // three extras.
        val accountInfo = intent.getSerializableExtra("type") as Type
        val title = intent.getStringExtra("title")!!
        val url = intent.getStringExtra("URL")!!
        super.onCreate(savedInstanceState)
    }

    enum class Type { INSTA, PRODUCT, NONE, TRACKER, FAST_PAY_ADD, FAST_PAY_SETTING ,GOOGLE_DOCS}
}
