/*
 * Builds launch Intents for the login screen and reads them back when the screen is created. Each
 * factory packs a Parcelable AppLoginManager under "appLoginManager", plus an optional
 * "lastBundle", and onCreate restores both into read-only properties before the base class creates
 * the page. The two factories differ only in the number given to AppLoginManager, 5 or 4. Both
 * copy the tracker type and referral name onto the manager.
 */
package com.zenvarel.app.page.login_act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import com.zenvarel.databinding.ActivityLoginBinding
import app.login.AppLoginManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    companion object {
        const val INTENT_REQ_SOCIAL_LOGIN: Int = 24155

        @JvmStatic
        fun createIntentByIdPw(
            activity: AppCompatActivity,
            lastBundle: Bundle? = null,
            trackerType: PageInfo? = null,
            referralActionName: String? = null
        ): Intent {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(
                "appLoginManager",
                AppLoginManager(5).also {
                    it.trackerType = trackerType
                    it.referralActionName = referralActionName
                }
            )
            intent.putExtra("lastBundle", lastBundle)
            return intent
        }

        fun createIntentByLogin(
            activity: Activity,
            lastBundle: Bundle? = null,
            trackerType: PageInfo? = null,
            referralActionName: String? = null
        ): Intent {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(
                "appLoginManager",
                AppLoginManager(4).also {
                    it.trackerType = trackerType
                    it.referralActionName = referralActionName
                }
            )
            intent.putExtra("lastBundle", lastBundle)
            return intent
        }
    }

    var appLoginManager: AppLoginManager? = null
        private set
    var lastBundle: Bundle? = null
        private set

    val viewModel: LoginActivityViewModel by viewModel()

    override fun onBackArrow(view: View) {
        closeKeyboard()
        // The back step runs 100 ms later on the main thread, after the keyboard close has been
        // requested.
        Observable.just("delay").delay(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Back is ignored while the current fragment's page is SignupDone. The !! throws
                // if no fragment is showing.
                if (currentBaseFragment!!.pageTrackerType != PageInfo.SignupDone) {
                    onBackPressed()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appLoginManager = intent.getParcelableExtra("appLoginManager")
        // A missing extra, as when the activity is started without either factory, falls back to
        // AppLoginManager(1).
        if (appLoginManager == null) {
            appLoginManager = AppLoginManager(1)
        }
        lastBundle = intent.getBundleExtra("lastBundle")
        // Both properties are assigned first, so they already hold their values when
        // super.onCreate runs.
        super.onCreate(savedInstanceState)
    }
}
