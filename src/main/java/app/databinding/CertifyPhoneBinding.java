/*
 * Bundles the views of the phone certification layout: the phone and SMS code fields, the two SMS
 * buttons, the clSms group and the pop-up, timer, title and warning texts. The caller finds these
 * views and hands them to the constructor, which stores them without any lookup or check.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/custom_certify_phone.xml (generated code in a normal build, written here by hand);
 * com.zenvarel.app.view.CertifyPhoneView binds it.
 */
public final class CertifyPhoneBinding implements ViewBinding {
    /**
     * Typed as a plain View, so the layout's root may be any view class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnCertifySms;

    @NonNull
    public final Button btnConfirmSms;

    @NonNull
    public final ConstraintLayout clSms;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etSms;

    /** The code field under the name the submit actions read (the same view as etSms). */
    @NonNull
    public final EditText etCertifyCode;

    @NonNull
    public final TextView tvPopUp;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWarning;

    public CertifyPhoneBinding(@NonNull View rootView, @NonNull Button btnCertifySms, @NonNull Button btnConfirmSms, @NonNull ConstraintLayout clSms, @NonNull EditText etPhoneNumber, @NonNull EditText etSms, @NonNull TextView tvPopUp, @NonNull TextView tvTimer, @NonNull TextView tvTitle, @NonNull TextView tvWarning) {
        this.rootView = rootView;
        this.btnCertifySms = btnCertifySms;
        this.btnConfirmSms = btnConfirmSms;
        this.clSms = clSms;
        this.etPhoneNumber = etPhoneNumber;
        this.etSms = etSms;
        // Both fields refer to one EditText, so text set or cleared through etCertifyCode is what
        // etSms reads, and listeners added under either name land on the same view.
        this.etCertifyCode = etSms;
        this.tvPopUp = tvPopUp;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
        this.tvWarning = tvWarning;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
