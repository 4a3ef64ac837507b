/*
 * When the result bundle's isResult flag is true, binds the phone view to the view model's
 * composite disposable; a missing flag reads as false and does nothing.
 */
package com.zenvarel.app.page.identity_verification_frag

import android.os.Bundle
import app.databinding.CertifyBinding

class IdentityResultDisposeHandler(
    private val fragment: IdentityVerificationFragment
) : (Bundle) -> Unit{
    override fun invoke(bundle: Bundle) {
        if (bundle.getBoolean("isResult", false)) {
            (fragment.binding as CertifyBinding).phoneView.bindDisposable(
                fragment.viewModel.compositeDisposable
            )
        }
    }
}
