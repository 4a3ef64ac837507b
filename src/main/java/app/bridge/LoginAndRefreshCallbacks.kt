package app.bridge

import android.content.Context
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.LoginListener
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductFragment
import app.databinding.IncludedButtonBinding
import intents.SignInIntents
import app.login.GoogleLogin
import messaging.app.CoreHelper
import signin.SignInModeMap
import tasks.OnCompleteListener
import tasks.OnTaskComplete
import tasks.Task

/**
 * Shared callback for sign-in task completion, pull-to-refresh and task
 * success; [owner] and [target] hold the captured values.
 */
class LoginAndRefreshCallbacks(
    val owner: Any,
    val target: Any,
) : OnCompleteListener, SwipeRefreshLayout.OnRefreshListener, OnTaskComplete<Void> {

    /**
     * The owner must be a GoogleLogin and the target a LoginListener, otherwise the casts throw.
     */
    override fun onComplete(task: Task<Void>) {
        val login = owner as GoogleLogin
        val listener = target as LoginListener
        login.listener = listener
        val helper = login.client
        // Maps the client's sign-in mode to the intent variant
        val mode = SignInModeMap.modes[helper.signInMode() - 1]
        val options = helper.options
        val context = helper.context
        val signInIntent: Intent =
            when (mode) {
                // Mode 1 builds the fallback intent, mode 2 the plain one, and any other value the
                // no-implementation action.
                1 -> {
                    SignInIntents.logger.debug("getFallbackSignInIntent()")
                    SignInIntents.buildIntent(context, options).apply {
                        action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }
                }

                2 ->
                    SignInIntents.buildIntent(context, options)

                else -> {
                    SignInIntents.logger.debug("getNoImplementationSignInIntent()")
                    SignInIntents.buildIntent(context, options).apply {
                        action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
            }
        // If the activity is already gone, nothing starts. The result comes back with request code
        // 1337.
        login.activityRef.get()?.startActivityForResult(signInIntent, 1337)
    }

    override fun onSuccess(result: Any?) {
        CoreHelper.handleSuccess(
            owner as Context,
            target as List<*>,
            result as Void?)
    }

    override fun onRefresh() {
        (owner as IncludedButtonBinding).includedBar.refreshLayout.isRefreshing = false
        (target as CouponAvailableProductFragment).onRefresh()
    }
}
