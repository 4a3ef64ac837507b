/*
 * Binds the phone verification form. bind looks up eight views by ID in a fixed order and wraps
 * them with the LinearLayout root; inflate creates R.layout.member_info_modify_certify_phone
 * before calling bind. The form holds a phone number field with its SMS button and warning text, a
 * code row with a code field and timer, a verify button and a pop-up text. bind stops at the first
 * ID it cannot find and throws a NullPointerException with that ID's resource name, so every field
 * is set in a finished binding.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/member_info_modify_certify_phone.xml (generated code in a normal build, written here by hand);
 * com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView binds it.
 */
public final class MemberInfoModifyCertifyPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCertifySms;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView tvWarning;

    @NonNull
    public final LinearLayout llCertifyCode;

    /** The SMS code field (et_sms); the confirm action reads it as etCertifyCode, the input flow as etSms. */
    @NonNull
    public final EditText etSms;

    /**
     * This is the same EditText object as etSms. The constructor stores the one et_sms view in
     * both fields, so text set through either field is seen through the other.
     */
    @NonNull
    public final EditText etCertifyCode;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final Button btnCertifyPhone;

    @NonNull
    public final TextView tvPopUp;

    /**
     * Takes nine arguments but fills ten fields, because the single etCertifyCode argument goes
     * into both etSms and etCertifyCode.
     */
    private MemberInfoModifyCertifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertifySms, @NonNull EditText etPhoneNumber, @NonNull TextView tvWarning, @NonNull LinearLayout llCertifyCode, @NonNull EditText etCertifyCode, @NonNull TextView tvTimer, @NonNull Button btnCertifyPhone, @NonNull TextView tvPopUp) {
        this.rootView = rootView;
        this.btnCertifySms = btnCertifySms;
        this.etPhoneNumber = etPhoneNumber;
        this.tvWarning = tvWarning;
        this.llCertifyCode = llCertifyCode;
        this.etSms = etCertifyCode;
        this.etCertifyCode = etCertifyCode;
        this.tvTimer = tvTimer;
        this.btnCertifyPhone = btnCertifyPhone;
        this.tvPopUp = tvPopUp;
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
        // attachToRoot false makes the inflater return the form's own root with parent-fitting
        // LayoutParams, which bind needs. The attach, when asked for, is done afterwards.
        View root = inflater.inflate(R.layout.member_info_modify_certify_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberInfoModifyCertifyPhoneBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before the lookup, so breaking out leaves id on the first
        // absent view. With every view present, the block returns and the throw below is never
        // reached. For example, if tv_timer is absent, the five views before it are found and the
        // message names tv_timer.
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

            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) {
                break missingId;
            }

            id = R.id.ll_certify_code;
            LinearLayout llCertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (llCertifyCode == null) {
                break missingId;
            }

            // The view under et_sms is held in a local named etCertifyCode, and that one view
            // becomes both code fields.
            id = R.id.et_sms;
            EditText etCertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etCertifyCode == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.btnCertifyPhone;
            Button btnCertifyPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnCertifyPhone == null) {
                break missingId;
            }

            id = R.id.tv_pop_up;
            TextView tvPopUp = ViewBindings.findChildViewById(rootView, id);
            if (tvPopUp == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, which is the type getRoot
            // returns.
            return new MemberInfoModifyCertifyPhoneBinding((LinearLayout) rootView, btnCertifySms, etPhoneNumber, tvWarning, llCertifyCode, etCertifyCode, tvTimer, btnCertifyPhone, tvPopUp);
        }
        // The local reuses the name missingId, which is also the block's label. Java keeps labels
        // and variables in separate namespaces, so the two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
