/*
 * Inflates or binds the two-button bottom dialog: a LinearLayout root with cancel and confirm
 * buttons and a contents text. Both inflate overloads hand the tree to bind. bind looks up
 * btnCancel, btn_confirm and tv_contents in that order and builds the binding only when none is
 * missing; otherwise it throws, naming the first absent ID.
 */
package com.zenvarel.databinding;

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
 * View binding of layout/bottom_dialog_fragment_two_button.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentTwoButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final TextView tvContents;

    private BottomDialogFragmentTwoButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView tvContents) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvContents = tvContents;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: no layout params come from a parent and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params and
        // leaves attaching to the check below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentTwoButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and carried to the throw by break. With btnCancel present
        // and btn_confirm absent, the message names btn_confirm and tv_contents is never searched.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.tv_contents;
            TextView tvContents = ViewBindings.findChildViewById(rootView, id);
            if (tvContents == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new BottomDialogFragmentTwoButtonBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvContents);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
