package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/certify_phone.xml (generated code in a normal build, written here by hand).
 */
public final class CertifyPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCertifySms;

    @NonNull
    public final EditText etSms;

    @NonNull
    public final Button btnConfirmSms;

    @NonNull
    public final ConstraintLayout clSms;

    @NonNull
    public final TextView tvPopUp;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvWarning;

    @NonNull
    public final EditText etCertifyCode;

    private CertifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertifySms, @NonNull EditText etSms, @NonNull Button btnConfirmSms, @NonNull ConstraintLayout clSms, @NonNull TextView tvPopUp, @NonNull EditText etPhoneNumber, @NonNull TextView tvTitle, @NonNull TextView tvTimer, @NonNull TextView tvWarning, @NonNull EditText etCertifyCode) {
        this.rootView = rootView;
        this.btnCertifySms = btnCertifySms;
        this.etSms = etSms;
        this.btnConfirmSms = btnConfirmSms;
        this.clSms = clSms;
        this.tvPopUp = tvPopUp;
        this.etPhoneNumber = etPhoneNumber;
        this.tvTitle = tvTitle;
        this.tvTimer = tvTimer;
        this.tvWarning = tvWarning;
        this.etCertifyCode = etCertifyCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CertifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.certify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CertifyPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_certify_sms;
            Button btnCertifySms = ViewBindings.findChildViewById(rootView, id);
            if (btnCertifySms == null) {
                break missingId;
            }

            id = R.id.et_sms;
            EditText etSms = ViewBindings.findChildViewById(rootView, id);
            if (etSms == null) {
                break missingId;
            }

            id = R.id.btn_confirm_sms;
            Button btnConfirmSms = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmSms == null) {
                break missingId;
            }

            id = R.id.cl_sms;
            ConstraintLayout clSms = ViewBindings.findChildViewById(rootView, id);
            if (clSms == null) {
                break missingId;
            }

            id = R.id.tv_pop_up;
            TextView tvPopUp = ViewBindings.findChildViewById(rootView, id);
            if (tvPopUp == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.et_certify_code;
            EditText etCertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etCertifyCode == null) {
                break missingId;
            }

            return new CertifyPhoneBinding((LinearLayout) rootView, btnCertifySms, etSms, btnConfirmSms, clSms, tvPopUp, etPhoneNumber, tvTitle, tvTimer, tvWarning, etCertifyCode);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
