/*
 * Hosts the password-creation Compose screen inside a dummy layout and hides the global navigation
 * bar. Koin builds its PasswordViewModel from the offAccountId string argument, which
 * MakePasswordNavigator puts in the bundle.
 */
package com.zenvarel.app.page.config_frag

import android.view.View
import app.base.BaseFragment
import app.password.MakePasswordScreen
import app.password.PasswordViewModel
import com.zenvarel.R
import com.zenvarel.databinding.ActivityDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class MakePasswordFragment : BaseFragment<ActivityDummyBinding, PasswordViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> ActivityDummyBinding = ActivityDummyBinding::bind

    override val viewModel: PasswordViewModel by viewModel {
        // requireArguments throws if the fragment was started without arguments, while a missing
        // key only gives null.
        parametersOf(requireArguments().getString("offAccountId"))
    }

    override fun composeScreen(): BaseComposeScreen = MakePasswordScreen(
        trackerService,
        viewModel,
        activityViewModel
    )

    override fun visibilityGNB(): Boolean = false

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
