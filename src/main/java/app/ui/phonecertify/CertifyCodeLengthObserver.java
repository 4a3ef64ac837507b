/*
 * A Kotlin coroutine lambda that enables the confirm button in the phone certification binding
 * only when the entered code has the required length. invoke builds a fresh copy through create
 * and runs its body at once. The body reads the code from the binding's edit text rather than from
 * the value it was given.
 */
package app.ui.phonecertify;

import app.databinding.MemberInfoModifyCertifyPhoneBinding;

import com.google.android.gms.internal.ads.re0;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView$1$4$4", f = "MemberInfoModifyCertifyPhoneView.kt", l = {}, m = "invokeSuspend")
public final class CertifyCodeLengthObserver extends SuspendLambda implements Function2 {
    public final MemberInfoModifyCertifyPhoneBinding binding;

    public CertifyCodeLengthObserver(MemberInfoModifyCertifyPhoneBinding binding, Continuation<? super CertifyCodeLengthObserver> continuation) {
        super(2, (Continuation) continuation);
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        // A new instance per call, so no state carries between invocations.
        return (Continuation<Unit>) (Continuation) new CertifyCodeLengthObserver(this.binding, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // The input must be a CharSequence, or the cast throws ClassCastException.
        return ((CertifyCodeLengthObserver) (Object) this.create((CharSequence) input, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        re0.I(object);
        MemberInfoModifyCertifyPhoneBinding binding = this.binding;
        // The confirm button is enabled only for a six-character code.
        boolean enable = uw.u_2.Z(binding.codeEditText.getText().toString()).toString().length() == 6 ? true : false;
        // For example, a code that is six characters long after uw.u_2.Z enables the button, while
        // five or seven characters disable it.
        binding.confirmButton.setEnabled(enable);
        return Unit.INSTANCE;
    }
}
