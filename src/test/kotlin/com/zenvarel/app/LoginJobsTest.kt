/*
 * Drives LoginActivity under Robolectric. openLogin starts it with an AppLoginManager tab and
 * waits for its LoginFragment to hold a WebView. Tests then call the LoginBridge registered as
 * "NATIVE_BRIDGE" directly, in place of the page's script. What the app sends back to the page is
 * read from the WebView's lastLoadedUrl as a javascript: address. Results of SocialLoginActivity
 * and of the SDK screens are handed back by hand with receiveResult, since Robolectric starts no
 * real activities. Session state is read through AppUnderTest.preferences after the flow.
 */
package com.zenvarel.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.login.AppLoginManager
import app.network.api.ApiClients
import app.social.SocialPerson
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import com.zenvarel.R
import com.zenvarel.app.page.certification_act.CertificationFragment
import com.zenvarel.app.page.intro_act.IntroActivity
import com.zenvarel.app.page.login_act.LoginActivity
import com.zenvarel.app.page.login_act.LoginBridge
import com.zenvarel.app.page.login_act.LoginFragment
import com.zenvarel.app.page.login_act.SocialLoginActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * Signing in on the member web page, with a social account and PASS: the login screen
 * as LoginActivity hosts it, its page's bridge and results, under RootApplication against the stand-in server.
 * The page itself runs no script here: the test hands the bridge what the page sends.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * A getter, so each use reads the preferences afresh and sees what the login wrote, not a copy
     * taken before it.
     */
    private val session get() = AppUnderTest.preferences()

    @Before
    fun setUp() {
        // No sign-in here: every test begins as a guest and signs in through the screen.
        StandInServer.start()
    }

    /**
     * Pairs with setUp: each test ends by stopping the app.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun signingInOnTheMemberPageSavesTheTokenAndRestartsTheIntro() {
        // Tab 5 opens the login page. Its address carries the device type and OS as query
        // parameters.
        val (activity, login) = openLogin(5)
        assertEquals("https://member.shop.example/login?deviceType=aos&deviceOs=android", shadowOf(login.webView).lastLoadedUrl)

        // The member types the password into the page; the page's script hands the token to the bridge.
        val (type, message) = memberPageSignIn("runner", "run5678")
        // The bridge gets exactly the type and message the server's page would pass it.
        bridge(login).eventJavaScriptHandler(type, message)

        // A finished login starts IntroActivity again, so that the app restarts with the new
        // session.
        val intro = AppUnderTest.await { shadowOf(activity).nextStartedActivity }
        assertEquals(IntroActivity::class.java.name, intro.component?.className)
        // The tab the login screen was opened with travels on to the intro inside the
        // AppLoginManager extra.
        assertEquals(5, intro.getParcelableExtra<AppLoginManager>("appLoginManager")?.tab)
        // "runner" is the member whose login the server answers with token-u2.
        assertEquals("token-u2", session.accessToken)
        // The login kind is stored as the SocialType ordinal. The default of -1 makes a missing
        // value fail the check.
        assertEquals(SocialPerson.SocialType.EMAIL.ordinal, session.preferences.getInt("sns_login_type", -1))
        // The login screen finishes itself once it hands over to the intro.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSocialAccountIsPostedToThePageAndKeptWithTheSession() {
        val (activity, login) = openLogin(4)
        // The message is the page's JSON: button_name picks the action, and event_value names the
        // provider.
        bridge(login).eventJavaScriptHandler("CLICK_EVENT", """{"button_name":"SOCIAL_LOGIN","event_value":"kakao"}""")
        // The social sign-in is started for a result, so the test takes it from the next
        // started-for-result intent.
        val request = AppUnderTest.await { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(SocialLoginActivity::class.java.name, request.intent.component?.className)
        assertEquals(SocialPerson.SocialType.KAKAO_ID, request.intent.getSerializableExtra("socialType"))
        // The sign-in screen opens on its registered view model and asks Kakao for the stored token.
        Robolectric.buildActivity(SocialLoginActivity::class.java, request.intent).setup()

        // Kakao's sign-in (a stand-in, not rebuilt) answers with the account.
        val person = SocialPerson(SocialPerson.SocialType.KAKAO_ID).apply {
            // The birth date "1990-03-15" is posted split in two: birthday "03-15" and birthyear
            // "1990".
            snsSelpiId = "k-77"; email = "kakao@example.com"; birthDate = "1990-03-15"; gender = "female"
            // The terms list is posted joined with commas, as "terms,privacy", and the group token
            // as groupUserToken.
            allowedServiceTerms = listOf("terms", "privacy"); kakaoGroupUserToken = "g-1"
        }
        // The account comes back under the "SocialPerson" extra, just as SocialLoginActivity would
        // return it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("SocialPerson", person))
        // idle lets the result handler run and load the postMessage address into the WebView.
        AppUnderTest.idle()
        val posted = shadowOf(login.webView).lastLoadedUrl
        // The address is passed as the failure message, so a mismatch prints what was posted.
        assertTrue(posted, posted.startsWith("javascript:postMessage({type: \"kakaoUserInfo\", result: {"))
        listOf("email : \"kakao@example.com\"", "id : \"k-77\"", "birthday : \"03-15\"", "birthyear : \"1990\"",
            "agreements : \"terms,privacy\"", "groupUserToken : \"g-1\"").forEach { assertTrue(it, posted.contains(it)) }

        // The page signs the account up and completes the login.
        bridge(login).eventJavaScriptHandler("CLICK_EVENT", """{"button_name":"LOGIN_COMPLETE","event_value":"token-u2"}""")
        // LOGIN_COMPLETE with token-u2 ends the login, and the activity it starts is awaited
        // before the stored type is read.
        AppUnderTest.await { shadowOf(activity).nextStartedActivity }
        // The login kind kept with the session is Kakao's, not EMAIL.
        assertEquals(SocialPerson.SocialType.KAKAO_ID.ordinal, session.preferences.getInt("sns_login_type", -1))
    }

    @Test
    fun aNaverAccountWithoutItsBirthYearIsStillPostedToThePage() {
        val (activity, login) = openLogin(4)
        bridge(login).eventJavaScriptHandler("CLICK_EVENT", """{"button_name":"SOCIAL_LOGIN","event_value":"naver"}""")
        val request = AppUnderTest.await { shadowOf(activity).nextStartedActivityForResult }
        // Naver's profile without the birth year gives the birthday alone.
        val person = SocialPerson(SocialPerson.SocialType.NAVER_ID).apply { snsSelpiId = "n-5"; birthDate = "03-15" }
        // This person has only the month-day birth date and no email, and is still posted.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("SocialPerson", person))
        AppUnderTest.idle()
        val posted = shadowOf(login.webView).lastLoadedUrl
        // Only the type and the id are checked. The point is that a missing year does not stop the
        // post.
        assertTrue(posted, posted.startsWith("javascript:postMessage({type: \"naverUserInfo\"") && posted.contains("id : \"n-5\""))
    }

    @Test
    fun googleAndFacebookOpenTheirSignInAndEndInTheFailureMessage() {
        // The system starts the manifest's providers (Facebook's start) before the app; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.zenvarel.FacebookInitProvider")
        // Opens on the login tab, after the provider above is set up.
        val (activity, login) = openLogin(5)
        // Each provider is paired with the word its failure message uses.
        for ((button, label) in listOf("google" to "구글", "facebook" to "페이스북")) {
            bridge(login).eventJavaScriptHandler("CLICK_EVENT", """{"button_name":"SOCIAL_LOGIN","event_value":"$button"}""")
            val request = AppUnderTest.await { shadowOf(activity).nextStartedActivityForResult }
            // Robolectric starts no activity itself, so each started screen is built from its
            // intent by hand.
            val social = Robolectric.buildActivity(SocialLoginActivity::class.java, request.intent).setup().get()
            // The SDK's sign-in screen finds no Google Play services or Facebook app here and ends without an account.
            val sdk = AppUnderTest.await { shadowOf(social).nextStartedActivityForResult }
            // The SDK names its screen only in the intent, so the class is loaded from that name.
            val screen = Robolectric.buildActivity(Class.forName(sdk.intent.component!!.className) as Class<Activity>, sdk.intent).setup().get()
            // Waits for the SDK screen to give up and finish before its result is read.
            AppUnderTest.await { screen.isFinishing.takeIf { it } }
            // The result is passed on one step at a time: from the SDK screen to the sign-in
            // screen, then from there to the login screen.
            shadowOf(social).receiveResult(sdk.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            AppUnderTest.await { social.isFinishing.takeIf { it } }
            shadowOf(activity).receiveResult(request.intent, shadowOf(social).resultCode, shadowOf(social).resultIntent)
            // The login screen shows "<label> 계정 로그인을 실패했습니다." somewhere in its view tree.
            AppUnderTest.await { texts(activity.window.decorView).takeIf { "$label 계정 로그인을 실패했습니다." in it } }
            // The message view's text is drawn in the white colour resource.
            assertEquals(activity.getColor(R.color.white), activity.findViewById<TextView>(R.id.tv_message).currentTextColor)
        }
    }

    @Test
    fun passVerificationHandsItsResultToTheLoginPage() {
        val (activity, login) = openLogin(4)
        // The page goes to PASS: the login page's client opens the verification screen.
        val client = shadowOf(login.webView).webViewClient
        // The login page's WebViewClient catches the PASS address and navigates the host to
        // CertificationFragment instead of loading it.
        client.shouldOverrideUrlLoading(login.webView, request("https://nice.checkplus.co.kr/CheckPlusSafeModel/checkplus.cb?m=auth"))
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The shown page is the host's primary navigation fragment, so that is where the screen is
        // looked for.
        val certification = AppUnderTest.await { host.childFragmentManager.primaryNavigationFragment as? CertificationFragment }

        // The PASS flow (not rebuilt) ends on the verification success address.
        val passPage = AppUnderTest.await { certification.view?.let { findWebView(it) } }
        // The last path segment of the success address, vr-42, is what comes back as resultNo
        // below.
        shadowOf(passPage).webViewClient.shouldOverrideUrlLoading(passPage, request("https://member.company.example/v2/users/verification/success/vr-42"))

        // The verification screen pops back, and the wait holds until the login page is resumed
        // again.
        AppUnderTest.await { (host.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.takeIf { it.isResumed } }
        // Waits for the first javascript: address, which is the post of the PASS result.
        val posted = AppUnderTest.await { shadowOf(login.webView).lastLoadedUrl.takeIf { it.startsWith("javascript:") } }
        assertEquals("javascript:postMessage({type: \"passAppResult\", result: {state: \"success\", resultNo: \"vr-42\"}})", posted)
    }

    @Test
    fun aPageAskedForBeforeTheLoginScreenHasItsHostOpensOnceTheHostIsThere() {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), LoginActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(4))
        // Built but not yet created, so the activity has no nav host yet.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent)
        // The page is pushed before onCreate. The check below shows it is shown once setup creates
        // the host.
        controller.get().pushFragment(CertificationFragment.actionWithUrl("https://nice.checkplus.co.kr/CheckPlusSafeModel/checkplus.cb?m=auth"))
        val host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        AppUnderTest.await { host.childFragmentManager.primaryNavigationFragment as? CertificationFragment }
    }

    /** LoginActivity as its factories start it (tab 4 = join, 5 = login) and its login page. */
    private fun openLogin(tab: Int): Pair<LoginActivity, LoginFragment> {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), LoginActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(tab))
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // Waits for both the fragment to be primary and its WebView to exist, since the bridge and
        // the address checks need the WebView.
        val login = AppUnderTest.await { (host.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.takeIf { it.webView != null } }
        return activity to login
    }

    /**
     * The bridge is the object registered under "NATIVE_BRIDGE", the name the page's script calls.
     */
    private fun bridge(login: LoginFragment) = shadowOf(login.webView).getJavascriptInterface("NATIVE_BRIDGE") as LoginBridge

    /** Posts the stand-in member page's login form; answers the bridge call its script makes. */
    private fun memberPageSignIn(username: String, password: String): Pair<String, String> {
        // The page address goes through ApiClients.serverUrl, so the form is posted to the server
        // the app talks to here.
        val page = (URL(ApiClients.serverUrl("https://member.shop.example/login")).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("username=$username&password=$password".toByteArray()) }
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
        // Finds the first call to eventJavaScriptHandler. Group 1 is the type, and group 2 is the
        // message as a quoted string literal. !! fails the test if the page has no such call.
        val call = Regex("""NATIVE_BRIDGE\.eventJavaScriptHandler\('(\w+)', (".*")\);""").find(page)!!
        // The literal is parsed as a JSON string to drop its escapes: "{\"a\":1}" becomes {"a":1}.
        return call.groupValues[1] to JsonParser.parseString(call.groupValues[2]).asString
    }

    /**
     * A minimal main-frame GET made with a gesture; shouldOverrideUrlLoading reads its address.
     */
    private fun request(url: String): WebResourceRequest = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Every TextView's text in tree order, blank ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }


}
