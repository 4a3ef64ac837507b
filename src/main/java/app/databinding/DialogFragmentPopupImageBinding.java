package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_fragment_popup_image.xml (generated code in a normal build, written here by hand).
 */
public final class DialogFragmentPopupImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NestedScrollView nsView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final View btn_confirm;

    @NonNull
    public final View iv_image;

    private DialogFragmentPopupImageBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView nsView, @NonNull Button btnConfirm, @NonNull ImageView ivImage, @NonNull View btn_confirm, @NonNull View iv_image) {
        this.rootView = rootView;
        this.nsView = nsView;
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.btn_confirm = btn_confirm;
        this.iv_image = iv_image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPopupImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPopupImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_popup_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPopupImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.nsView;
            NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
            if (nsView == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            View btn_confirm = ViewBindings.findChildViewById(rootView, id);
            if (btn_confirm == null) {
                break missingId;
            }

            id = R.id.iv_image;
            View iv_image = ViewBindings.findChildViewById(rootView, id);
            if (iv_image == null) {
                break missingId;
            }

            return new DialogFragmentPopupImageBinding((LinearLayout) rootView, nsView, btnConfirm, ivImage, btn_confirm, iv_image);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
