/*
 * On a true "isResult" flag, resets the phone verification part of profile edit. It stops the
 * timer, hides the confirm control, empties the code field and clears focus.
 */
package com.zenvarel.app.page.config_frag

import android.os.Bundle

class ProfileEditClearLambda(private val fragment: ProfileEditFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            fragment.phoneBinding.phoneView.setTimerRunning(fragment.viewModel.compositeDisposable, false)
            fragment.binding.phoneView.setVisibleConfirm(false)
            fragment.binding.phoneView.viewBinding.codeEditText.setText("")

            fragment.activity?.currentFocus?.clearFocus()
        }
    }
}
