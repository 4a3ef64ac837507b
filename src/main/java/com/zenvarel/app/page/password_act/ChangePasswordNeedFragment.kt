/*
 * Hosts the same ChangePasswordScreen as ChangePasswordFragment, but with isAlternateFlow true. It
 * differs in two ways. finish closes the keyboard and navigates up only after a 300 ms delay. A
 * back press always posts a result with isResult false under "request_change_password" before it
 * returns.
 */
package com.zenvarel.app.page.password_act

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvarel.R
import app.base.BaseFragment
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import com.zenvarel.databinding.FragmentDummyBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordNeedFragment : BaseFragment<FragmentDummyBinding, PasswordViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: PasswordViewModel by viewModel<PasswordViewModel>()

    override fun composeScreen(): BaseComposeScreen = ChangePasswordScreen(
        tracker = trackerService,
        viewModel = viewModel,
        navigator = object : ChangePasswordScreen.ChangePasswordNavigator {
            override fun setResult(bundle: Bundle) {
                setFragmentResult("request_change_password", bundle)
            }

            override fun finish() {
                // The keyboard is closed right away, and the navigation waits for the delay below.
                activity?.closeKeyboard()
                // Because this runs in lifecycleScope, the pending navigateUp is cancelled if the
                // fragment's lifecycle is destroyed within the 300 ms.
                lifecycleScope.launch {
                    delay(300)
                    findNavController().navigateUp()
                }
            }

            override fun showLoading() {
                activity?.showProgress("잠시만 기다려주세요.")
            }

            override fun hideLoading() {
                activity?.hideProgress()
            }
        },
        isAlternateFlow = true
    )

    override fun initStartView() = Unit

    override fun initDataBinding() = Unit

    override fun initAfterBinding() = Unit

    override val pageTrackerType: PageInfo
        get() = PageInfo.PasswordChange

    override fun onBackPressed(): Boolean {
        // This is sent on every back press, before the return value is worked out. A listener on
        // this key therefore sees isResult false even if the screen later handles the press.
        setFragmentResult(
            "request_change_password",
            bundleOf("isResult" to false)
        )
        // composeScreen() builds a new ChangePasswordScreen on each call. Its isTopBarEnabled()
        // value is returned, or true if the result is null.
        return composeScreen()?.isTopBarEnabled() ?: true
    }
}
