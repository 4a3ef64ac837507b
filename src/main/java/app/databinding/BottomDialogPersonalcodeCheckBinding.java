package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_personalcode_check.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogPersonalcodeCheckBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final View btn_confirm;

    @NonNull
    public final View iv_close;

    @NonNull
    public final View tv_title;

    private BottomDialogPersonalcodeCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView ivClose, @NonNull View btn_confirm, @NonNull View iv_close, @NonNull View tv_title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.btn_confirm = btn_confirm;
        this.iv_close = iv_close;
        this.tv_title = tv_title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogPersonalcodeCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogPersonalcodeCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_dialog_personalcode_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogPersonalcodeCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            View btn_confirm = ViewBindings.findChildViewById(rootView, id);
            if (btn_confirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            View iv_close = ViewBindings.findChildViewById(rootView, id);
            if (iv_close == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            return new BottomDialogPersonalcodeCheckBinding((LinearLayout) rootView, btnConfirm, ivClose, btn_confirm, iv_close, tv_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
