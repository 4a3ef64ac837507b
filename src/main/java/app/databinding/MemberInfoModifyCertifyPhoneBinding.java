package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/member_info_modify_certify_phone.xml (generated code in a normal build, written here by hand).
 */
public final class MemberInfoModifyCertifyPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCertifySms;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etSms;

    @NonNull
    public final Button btnCertifyPhone;

    @NonNull
    public final EditText etCertifyCode;

    @NonNull
    public final View flow;

    @NonNull
    public final View flowbinding;

    @NonNull
    public final View viewBinding;

    private MemberInfoModifyCertifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertifySms, @NonNull EditText etPhoneNumber, @NonNull EditText etSms, @NonNull Button btnCertifyPhone, @NonNull EditText etCertifyCode, @NonNull View flow, @NonNull View flowbinding, @NonNull View viewBinding) {
        this.rootView = rootView;
        this.btnCertifySms = btnCertifySms;
        this.etPhoneNumber = etPhoneNumber;
        this.etSms = etSms;
        this.btnCertifyPhone = btnCertifyPhone;
        this.etCertifyCode = etCertifyCode;
        this.flow = flow;
        this.flowbinding = flowbinding;
        this.viewBinding = viewBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberInfoModifyCertifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberInfoModifyCertifyPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.member_info_modify_certify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberInfoModifyCertifyPhoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_certify_sms;
            Button btnCertifySms = ViewBindings.findChildViewById(rootView, id);
            if (btnCertifySms == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_sms;
            EditText etSms = ViewBindings.findChildViewById(rootView, id);
            if (etSms == null) {
                break missingId;
            }

            id = R.id.btnCertifyPhone;
            Button btnCertifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnCertifyPhone == null) {
                break missingId;
            }

            id = R.id.etCertifyCode;
            EditText etCertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etCertifyCode == null) {
                break missingId;
            }

            id = R.id.flow;
            View flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.flowbinding;
            View flowbinding = ViewBindings.findChildViewById(rootView, id);
            if (flowbinding == null) {
                break missingId;
            }

            id = R.id.viewBinding;
            View viewBinding = ViewBindings.findChildViewById(rootView, id);
            if (viewBinding == null) {
                break missingId;
            }

            return new MemberInfoModifyCertifyPhoneBinding((LinearLayout) rootView, btnCertifySms, etPhoneNumber, etSms, btnCertifyPhone, etCertifyCode, flow, flowbinding, viewBinding);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
