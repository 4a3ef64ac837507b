package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_fragment_permission.xml (generated code in a normal build, written here by hand).
 */
public final class DialogFragmentPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final View btn_confirm;

    @NonNull
    public final View tv_title;

    private DialogFragmentPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull View btn_confirm, @NonNull View tv_title) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btn_confirm = btn_confirm;
        this.tv_title = tv_title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            View btn_confirm = ViewBindings.findChildViewById(rootView, id);
            if (btn_confirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            View tv_title = ViewBindings.findChildViewById(rootView, id);
            if (tv_title == null) {
                break missingId;
            }

            return new DialogFragmentPermissionBinding((LinearLayout) rootView, btnConfirm, btn_confirm, tv_title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
