package identity

import android.os.Bundle
import com.zenvarel.app.page.identity_verification_frag.IdentityVerificationFragment
import com.zenvarel.app.view.CertifyPhoneView.CertifyError

/** The code error confirmed: an expired code starts the number over; a wrong one is typed again. */
class CertifyErrorDialogListener(
    private val fragment: IdentityVerificationFragment,
    private val error: CertifyError,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val view = fragment.binding.cvCertifyPhone
        if (error == CertifyError.EXPIRED) view.resetVerification(fragment.viewModel.compositeDisposable)
        else view.binding.etSms.setText("")
    }
}
