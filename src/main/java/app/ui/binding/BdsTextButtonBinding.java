/*
 * Ties the bds_text_button layout's root LinearLayout to its left icon, right icon and text views.
 * inflate builds the view tree, adds it to a parent if asked, and passes the root to bind. bind
 * looks up each child by id and stops at the first one it cannot find. The binding then keeps
 * fixed references, so callers do not look the views up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bds_text_button.xml (generated code in a normal build, written here by hand).
 */
public final class BdsTextButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLeftIcon;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final TextView tvText;

    private BdsTextButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftIcon, @NonNull ImageView ivRightIcon, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivLeftIcon = ivLeftIcon;
        this.ivRightIcon = ivRightIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent.
     */
    @NonNull
    public static BdsTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BdsTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is what bind expects. The view is added by hand below, and this step needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bds_text_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BdsTextButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it checks the view, so breaking out of the block leaves id at
        // the first missing view for the error message.
        missingId: {
            id = R.id.ivLeftIcon;
            ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIcon == null) {
                break missingId;
            }

            id = R.id.ivRightIcon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root makes this
            // throw ClassCastException.
            return new BdsTextButtonBinding((LinearLayout) rootView, ivLeftIcon, ivRightIcon, tvText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
