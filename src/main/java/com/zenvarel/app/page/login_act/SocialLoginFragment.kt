/*
 * Runs one social sign-in inside a fragment and returns the outcome to the host activity as an
 * activity result. initStartView reads the provider type and the Apple client settings from the
 * activity intent, and initAfterBinding then builds an EasyLogin registry holding a single
 * provider and starts that provider's flow. Providers report back through the LoginListener
 * methods: onLoginSuccess reads the user from the registry and finishes with RESULT_OK, while
 * onError finishes with RESULT_CANCELED. socialType is lateinit and set only in initStartView, so
 * initAfterBinding needs that method to have run first.
 */
package com.zenvarel.app.page.login_act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import appledialog.AppleSignInWebViewDialog
import applesignin.AppleWebViewListener
import auth.SignInOptions
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.listener.LoginListener
import com.facebook.login.LoginManager
import app.kakao.user.UserApiClient
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import app.bridge.LoginAndRefreshCallbacks
import java.util.UUID
import kotlin.reflect.KFunction1
import logging.Logger
import naverauth.NaverIdAuth
import naverstore.OAuthLoginState
import naverstore.OAuthLoginStore
import naverstore.OAuthMode
import app.login.AppleLogin
import app.login.FacebookLogin
import app.login.GoogleLogin
import app.login.KakaoLogin
import app.login.KakaoTokenInfoCallback
import app.login.NaverActivityResultCallback
import networks.NaverLogin
import app.login.NaverLoginCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import sociallogin.EasyLogin
import app.social.SocialPerson
import app.dialog2.BaseViewModel

class SocialLoginFragment : BaseFragment<FragmentDummyBinding, BaseViewModel>(R.layout.fragment_dummy), LoginListener {
	override val bind: KFunction1<View, FragmentDummyBinding> = FragmentDummyBinding::bind
	override val viewModel: BaseViewModel by viewModel()

	/**
	 * Registry of provider objects keyed by social type, created once in initAfterBinding;
	 * updateStatuses, onActivityResult and onLoginSuccess all read it and throw if it was never
	 * initialized.
	 */
	private lateinit var mEasyLogin: EasyLogin

	private var kakaoIdNetwork: KakaoLogin? = null
	private var facebook: FacebookLogin? = null
	private var gPlusNetwork: GoogleLogin? = null
	private var appleIdNetwork: AppleLogin? = null
	private var naverIdNetwork: NaverLogin? = null
	/**
	 * Read in initAfterBinding to pick the provider and in onError to label the failed result.
	 */
	private lateinit var socialType: SocialPerson.SocialType
	private var clientId: String? = null
	private var redirectUri: String? = null


	/**
	 * Appends one line per registered network, giving its login type, and logs them together as a
	 * single message.
	 */
	private fun updateStatuses() {
		val sb = StringBuilder()
		for (socialNetwork in mEasyLogin.networks.values) {
			sb.append(socialNetwork.loginType)
			sb.append(": \n")
		}
		Logger.log(sb.toString())
	}

	override fun initDataBinding() {}

	override fun initStartView() {
		activity?.let {
			// The cast throws if the extra is missing or holds another type.
			socialType = it.intent.getSerializableExtra("socialType") as SocialPerson.SocialType
			clientId = it.intent.getStringExtra("clientId")
			redirectUri = it.intent.getStringExtra("redirectUri")
		}
	}

	override fun initAfterBinding() {
		// Skips setup when the registry already exists, so a second binding does not add another
		// provider or restart its flow.
		if (!::mEasyLogin.isInitialized) { // social 객체 초기화
			mEasyLogin = EasyLogin()

			when (socialType) {
				SocialPerson.SocialType.GOOGLE -> {
					val gPlus = GoogleLogin(activity as Activity)
					mEasyLogin.add(gPlus)
					// Reads back the instance just added to the registry, cast to its concrete
					// type.
					gPlusNetwork = mEasyLogin.get(SocialPerson.SocialType.GOOGLE) as GoogleLogin
					gPlusNetwork?.apply {
						// Tries a silent sign-in first, and the callback receives both the
						// provider and this fragment as its listener.
						client.silentSignIn().addOnCompleteListener(
							LoginAndRefreshCallbacks(this, this@SocialLoginFragment)
						)
					}
				}
				SocialPerson.SocialType.FACE_BOOK -> {

					// Read-only permissions requested from the user profile
					val readPermissions = listOf("public_profile", "email")

					val facebook = FacebookLogin(activity as Activity, readPermissions)
					mEasyLogin.add(facebook)

					this.facebook = mEasyLogin.get(SocialPerson.SocialType.FACE_BOOK) as FacebookLogin
					this.facebook?.apply {
						this.listener = this@SocialLoginFragment
						// Logs out any existing session first, then starts the permission prompt
						// only if the provider's weak activity reference still resolves.
						LoginManager.getInstance().logOut()
						val activity = this.activityRef.get()
						if (activity != null) {
							LoginManager.getInstance().logInWithReadPermissions(activity, this.permissions)
						}
						val loginManager = LoginManager.getInstance()
						// Results come back through onActivityResult, which forwards them to every
						// registered provider.
						loginManager.registerCallback(this.callbackManager, this.tokenTracker)

					}
				}
				SocialPerson.SocialType.KAKAO_ID -> {
					kakaoIdNetwork = KakaoLogin(activity as Activity)
					mEasyLogin.add(kakaoIdNetwork!!)
					kakaoIdNetwork?.apply {
						this.listener = this@SocialLoginFragment
						// Asks for information about any stored token, and KakaoTokenInfoCallback
						// is given the provider to continue the flow.
						UserApiClient.instance.accessTokenInfo(KakaoTokenInfoCallback(this))

					}
				}
				SocialPerson.SocialType.NAVER_ID -> {
					naverIdNetwork = NaverLogin(activity as Activity, this)
					mEasyLogin.add(naverIdNetwork!!)
					naverIdNetwork?.apply {
						this.listener = this@SocialLoginFragment
						NaverIdAuth.enabled = true
						NaverIdAuth.initialize(this.activity, this.clientKey, this.clientId, this.clientSecret)
						// Clears the stored tokens and resets the mode before registering, so no
						// earlier session state carries over.
						OAuthLoginStore.put("ACCESS_TOKEN", "")
						OAuthLoginStore.put("REFRESH_TOKEN", "")
						OAuthLoginState.setMode(OAuthMode.NONE)
						OAuthLoginState.setToken("")

						// AndroidX requires registerForActivityResult to be called before the
						// fragment reaches STARTED, so this registration has to stay early in the
						// lifecycle.
						NaverIdAuth.register(this.activity, fragment.registerForActivityResult(
							ActivityResultContracts.StartActivityForResult(),
							NaverActivityResultCallback(this@SocialLoginFragment, this)
						), NaverLoginCallback(this@SocialLoginFragment, this))
					}
				}
				SocialPerson.SocialType.APPLE_ID -> {
					appleIdNetwork = AppleLogin(clientId, redirectUri, childFragmentManager)
					mEasyLogin.add(appleIdNetwork!!)
					appleIdNetwork?.also { appl ->
						appl.listener = this
						appl.callback.apply {
							val fm = appl.fragmentManager
							val listener = AppleWebViewListener(this)
							// reattach the listener to a dialog that is already showing
							val f = fm.findFragmentByTag("SignInWebViewDialogFragment")
							// The reattached listener wraps the same callback object as the new
							// dialog below.
							if (f is AppleSignInWebViewDialog) {
								f.listener = listener
							}
							// A fresh random value is created for each attempt and passed to
							// SignInOptions together with the URL and redirect.
							val state = UUID.randomUUID().toString()
							val redirect = appl.authClient.redirectUri
							// Requests both an authorization code and an ID token with the email
							// and name scopes, returned by form POST to the redirect URI.
							val url = "https://appleid.apple.com/auth/authorize?response_type=code+id_token&scope=email%20name&" +
									"redirect_uri=${redirect}&" +
									"client_id=${appl.authClient.clientId}" +
									"&response_mode=form_post"

							Logger.debug("Apple url $url")
							val authenticationAttempt = SignInOptions(url, redirect, state)
							val webDialog = AppleSignInWebViewDialog()
							val args = Bundle()
							args.putParcelable("authenticationAttempt", authenticationAttempt)
							webDialog.arguments = args
							webDialog.listener = listener
							// Shown under the same tag that the lookup above searches for.
							webDialog.show(fm, "SignInWebViewDialogFragment")

						}
					}
				}
				else -> {
				}
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Every result is forwarded to every registered provider without filtering by request
		// code.
		for (socialNetwork in mEasyLogin.networks.values) {
			socialNetwork.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onBackPressed() = false

	override fun onError(socialNetwork: SocialPerson.SocialType, errorMessage: String?) {
		Logger.error("ERROR!$socialNetwork|||$errorMessage")

		// 실패 시에도 SocialPerson 을 생성하여 결과로 반환
		val referralPerson = SocialPerson(socialType)
		val intent = Intent()
		intent.putExtra("SocialPerson", referralPerson)

		// The errorMessage extra is added only when a message exists, so receivers must treat it
		// as optional.
		errorMessage?.let {
			intent.putExtra("errorMessage", it)
		}

		// Both calls are skipped when the fragment is detached, and the host then receives no
		// result from here.
		activity?.setResult(Activity.RESULT_CANCELED, intent)
		activity?.finish()
	}

	override fun onLoginSuccess(network: SocialPerson.SocialType) {
		// log the status of each network
		updateStatuses()
		var person: SocialPerson? = null
		// Each branch takes the user from the registry entry for the reporting network, and !!
		// throws if that entry has no user. For any other type, person stays null and a null extra
		// is sent with RESULT_OK.
		if (network == SocialPerson.SocialType.GOOGLE) {
			person = mEasyLogin[SocialPerson.SocialType.GOOGLE].user
			Logger.info("G+ Login successful: " + person!!.name)
		} else if (network == SocialPerson.SocialType.FACE_BOOK) {
			person = mEasyLogin[SocialPerson.SocialType.FACE_BOOK].user
			Logger.info("FACEBOOK Login successful: " + person!!.name)

		} else if (network == SocialPerson.SocialType.APPLE_ID) {
			person = mEasyLogin[SocialPerson.SocialType.APPLE_ID].user
			Logger.info("APPLE_ID Login successful: " + person!!.name)
		} else if (network == SocialPerson.SocialType.KAKAO_ID) {
			person = mEasyLogin[SocialPerson.SocialType.KAKAO_ID].user
			Logger.info("KAKAO_ID Login successful: " + person!!.name)
		} else if (network == SocialPerson.SocialType.NAVER_ID) {
			person = mEasyLogin[SocialPerson.SocialType.NAVER_ID].user
			Logger.info("NAVER_ID Login successful: " + person!!.name)
		}

		Logger.info(person.toString())

		// 로그인 정보와 함께 결과 반환 후 종료
		val intent = Intent()
		intent.putExtra("SocialPerson", person)
		activity?.setResult(Activity.RESULT_OK, intent)
		activity?.finish()
	}

	companion object {
		/**
		 * Packs the provider type and the two Apple settings into a bundle and pairs it with the
		 * global navigation action for this fragment. The type goes through BundleBuilder's
		 * putSerializable, while the strings go straight into its bundle and may be null.
		 */
		fun createFragment(
			socialType: SocialPerson.SocialType, clientId: String?, redirectUri: String?
		): PopupTransitionConfig {
			val args = BundleBuilder().apply {
				putSerializable("socialType", socialType)
				bundle.apply {
					putString("clientId", clientId)
					putString("redirectUri", redirectUri)
				}
			}
			return PopupTransitionConfig(R.id.action_global_socialLoginFragment, args)
		}
	}
}
