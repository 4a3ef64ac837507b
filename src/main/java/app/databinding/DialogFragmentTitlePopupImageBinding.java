/*
 * Binds the title-and-image dialog layout: a LinearLayout root with a confirm Button, an ImageView
 * and a title TextView. Callers inflate through either overload, both of which finish in bind, or
 * call bind on an existing view; bind checks btn_confirm, iv_image and tv_title in that order and
 * throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/dialog_fragment_title_popup_image.xml (generated code in a normal build, written here by hand).
 */
public final class DialogFragmentTitlePopupImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; only bind creates instances, after each of the three views has been found.
     */
    private DialogFragmentTitlePopupImageBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm, @NonNull ImageView ivImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentTitlePopupImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without parent layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTitlePopupImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the return value is the layout's root, not the parent;
        // the manual addView below does the attaching when it is requested.
        View root = inflater.inflate(R.layout.dialog_fragment_title_popup_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentTitlePopupImageBinding bind(@NonNull View rootView) {
        // Stays set to the id of the lookup that failed, so the code after the labeled block knows
        // which view to report.
        int id;
        missingId: {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
            // otherwise.
            return new DialogFragmentTitlePopupImageBinding((LinearLayout) rootView, btnConfirm, ivImage, tvTitle);
        }
        // Turns the leftover id into its full resource name, so a layout without the image view
        // yields a message ending in id/iv_image.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
