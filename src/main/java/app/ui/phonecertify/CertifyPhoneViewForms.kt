package app.ui.phonecertify

import android.widget.Button
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.CertifyPhoneBinding
import app.extension.launchIn
import com.zenvarel.app.view.CertifyPhoneView
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import reactivecircus.flowbinding.android.widget.textChanges

/** The form's views, as the phone-certification handlers name them. */
val CertifyPhoneView.viewBinding: CertifyPhoneBinding get() = binding

/** [CertifyPhoneView.setButtonActive] as the handlers call it on the view. */
fun CertifyPhoneView.setButtonActive(button: Button, active: Boolean) = CertifyPhoneView.setButtonActive(button, active)

/**
 * Wires the phone and SMS code fields (run once the view is attached): each field's text, settled
 * for 500 ms, goes to its check ([PhoneNumberValidationCoroutine], [SmsCodeLengthCoroutine]) in the
 * lifecycle scope of the field's owner; a field with no owner is not observed.
 */
@OptIn(FlowPreview::class)
fun CertifyPhoneView.bindCertifyInputs() {
    binding.etPhoneNumber.textChanges().debounce(500L).onEach(PhoneNumberValidationCoroutine(this, binding)::invoke)
        .launchIn(binding.etPhoneNumber.findViewTreeLifecycleOwner()?.lifecycleScope)
    binding.etSms.textChanges().debounce(500L).onEach(SmsCodeLengthCoroutine(this, binding)::invoke)
        .launchIn(binding.etSms.findViewTreeLifecycleOwner()?.lifecycleScope)
}
