/*
 * Shows the account-deletion Compose screen in a dummy layout with the global navigation bar
 * hidden. Its callbacks are wired to logout, back navigation and a switch to the My Page tab. On
 * creation it sets the activity window to resize for the keyboard, and on destruction it clears
 * WebView cookies and web storage.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.page.MainEvent2
import app.password.UnregisterViewModel
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UnregisterFragment : BaseFragment<ActivityDummyBinding, UnregisterViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> ActivityDummyBinding = ActivityDummyBinding::bind

    override val viewModel: UnregisterViewModel by viewModel()

    override fun composeScreen(): BaseComposeScreen = UnregisterScreen(
        viewModel = viewModel,
        trackerService = trackerService,
        actions = object : UnregisterScreen.Actions {
            override fun onSignOut() {
                baseApplication.logout(redirectOnLogout = null)
            }

            override fun onNavigateBack() {
                findNavController().popBackStack()
            }

            override fun onUnregisterConfirmed() {
                activityViewModel.sendMainActivityEvent(MainEvent2.TabEvent.MyPageTab)
            }
        }
    )

    override fun visibilityGNB(): Boolean = false

    override fun initStartView() = Unit

    override fun initAfterBinding() = Unit

    override fun initDataBinding() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This changes the activity's window rather than the fragment's, and onDestroy does not
        // restore it, so the resize mode outlives this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onDestroy() {
        val cookieManager = CookieManager.getInstance()
        // Cookie removal runs asynchronously with an empty callback, and flush then asks the
        // cookie store to write its current state to storage.
        cookieManager.removeAllCookies { }
        cookieManager.flush()
        WebStorage.getInstance().deleteAllData()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
