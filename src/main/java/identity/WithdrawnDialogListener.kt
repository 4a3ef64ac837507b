package identity

import android.os.Bundle
import com.zenvarel.app.page.identity_verification_frag.IdentityVerificationFragment

/** The withdrawn-number notice confirmed: the number can't be used, so the form starts over. */
class WithdrawnDialogListener(private val fragment: IdentityVerificationFragment) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        fragment.binding.cvCertifyPhone.resetVerification(fragment.viewModel.compositeDisposable)
    }
}
