/*
 * Hosts ChangePasswordScreen inside a fragment and connects the screen's navigator callbacks to
 * fragment results, back navigation and the activity's progress indicator. Koin supplies the
 * PasswordViewModel, which is passed to the screen along with the tracker, and isAlternateFlow is
 * false. The three init hooks do nothing.
 */
package com.zenvarel.app.page.password_act

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.zenvarel.R
import app.base.BaseFragment
import app.tracking.PageInfo
import core.base.BaseComposeScreen
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ChangePasswordFragment : BaseFragment<FragmentDummyBinding, PasswordViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind

    override val viewModel: PasswordViewModel by viewModel<PasswordViewModel>()

    override fun composeScreen(): BaseComposeScreen = ChangePasswordScreen(
        tracker = trackerService,
        viewModel = viewModel,
        navigator = object : ChangePasswordScreen.ChangePasswordNavigator {
            override fun setResult(bundle: Bundle) {
                // The bundle built by the screen is posted under the key
                // "request_change_password", which a listener registered on that key receives.
                setFragmentResult("request_change_password", bundle)
            }

            override fun finish() {
                // Pops back at once, with no keyboard handling or delay.
                findNavController().navigateUp()
            }

            override fun showLoading() {
                // If the fragment has no activity, activity is null and no progress is shown.
                activity?.showProgress("잠시만 기다려주세요.")
            }

            override fun hideLoading() {
                activity?.hideProgress()
            }
        },
        isAlternateFlow = false
    )

    override fun initStartView() = Unit

    override fun initDataBinding() = Unit

    override fun initAfterBinding() = Unit

    override val pageTrackerType: PageInfo
        get() = PageInfo.PasswordChange
}
