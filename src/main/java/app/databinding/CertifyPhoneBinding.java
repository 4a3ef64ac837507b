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

    @NonNull
    public final View viewBinding;

    @NonNull
    public final View btn_certify_sms;

    @NonNull
    public final View btn_confirm_sms;

    @NonNull
    public final View cl_sms;

    @NonNull
    public final View et_phone_number;

    @NonNull
    public final View et_sms;

    @NonNull
    public final View tv_pop_up;

    @NonNull
    public final View tv_timer;

    @NonNull
    public final View tv_title;

    @NonNull
    public final View tv_warning;

    private CertifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertifySms, @NonNull EditText etSms, @NonNull Button btnConfirmSms, @NonNull ConstraintLayout clSms, @NonNull TextView tvPopUp, @NonNull EditText etPhoneNumber, @NonNull TextView tvTitle, @NonNull TextView tvTimer, @NonNull TextView tvWarning, @NonNull EditText etCertifyCode, @NonNull View viewBinding, @NonNull View btn_certify_sms, @NonNull View btn_confirm_sms, @NonNull View cl_sms, @NonNull View et_phone_number, @NonNull View et_sms, @NonNull View tv_pop_up, @NonNull View tv_timer, @NonNull View tv_title, @NonNull View tv_warning) {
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
        this.viewBinding = viewBinding;
        this.btn_certify_sms = btn_certify_sms;
        this.btn_confirm_sms = btn_confirm_sms;
        this.cl_sms = cl_sms;
        this.et_phone_number = et_phone_number;
        this.et_sms = et_sms;
        this.tv_pop_up = tv_pop_up;
        this.tv_timer = tv_timer;
        this.tv_title = tv_title;
        this.tv_warning = tv_warning;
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

            id = R.id.etCertifyCode;
            EditText etCertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etCertifyCode == null) {
                break missingId;
            }

            id = R.id.viewBinding;
            View viewBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewBinding == null) {
                break missingId;
            }

            id = R.id.btn_certify_sms;
            View btn_certify_sms = ViewBindings.findChildViewById(rootView, id);
            if (btn_certify_sms == null) {
                break missingId;
            }

            id = R.id.btn_confirm_sms;
            View btn_confirm_sms = ViewBindings.findChildViewById(rootView, id);
            if (btn_confirm_sms == null) {
                break missingId;
            }

            id = R.id.cl_sms;
            View cl_sms = ViewBindings.findChildViewById(rootView, id);
            if (cl_sms == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            View et_phone_number = ViewBindings.findChildViewById(rootView, id);
            if (et_phone_number == null) {
                break missingId;
            }

            id = R.id.et_sms;
            View et_sms = ViewBindings.findChildViewById(rootView, id);
            if (et_sms == null) {
                break missingId;
            }

            id = R.id.tv_pop_up;
            View tv_pop_up = ViewBindings.findChildViewById(rootView, id);
            if (tv_pop_up == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            View tv_timer = ViewBindings.findChildViewById(rootView, id);
            if (tv_timer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            id = R.id.tv_warning;
            View tv_warning = ViewBindings.findChildViewById(rootView, id);
            if (tv_warning == null) {
                break missingId;
            }

            return new CertifyPhoneBinding((LinearLayout) rootView, btnCertifySms, etSms, btnConfirmSms, clSms, tvPopUp, etPhoneNumber, tvTitle, tvTimer, tvWarning, etCertifyCode, viewBinding, btn_certify_sms, btn_confirm_sms, cl_sms, et_phone_number, et_sms, tv_pop_up, tv_timer, tv_title, tv_warning);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
