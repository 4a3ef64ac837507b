package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_certify_account.xml (generated code in a normal build, written here by hand).
 */
public final class DialogCertifyAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCertifyAccount;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView tvContents;

    @NonNull
    public final View tv_info;

    @NonNull
    public final View tv_title;

    private DialogCertifyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnCertifyAccount, @NonNull Button btnLogin, @NonNull TextView tvContents, @NonNull View tv_info, @NonNull View tv_title) {
        this.rootView = rootView;
        this.btnCertifyAccount = btnCertifyAccount;
        this.btnLogin = btnLogin;
        this.tvContents = tvContents;
        this.tv_info = tv_info;
        this.tv_title = tv_title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_certify_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCertifyAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_certify_account;
            Button btnCertifyAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnCertifyAccount == null) {
                break missingId;
            }

            id = R.id.btn_login;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.tv_contents;
            TextView tvContents = ViewBindings.findChildViewById(rootView, id);
            if (tvContents == null) {
                break missingId;
            }

            id = R.id.tv_info;
            View tv_info = ViewBindings.findChildViewById(rootView, id);
            if (tv_info == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            return new DialogCertifyAccountBinding((LinearLayout) rootView, btnCertifyAccount, btnLogin, tvContents, tv_info, tv_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
