/*
 * Holds typed references to the views of the epoxy_item_button layout: a LinearLayout root and a
 * single Button found by the btn_confirm id. Both inflate overloads end in bind. bind returns a
 * holder when the button is found and otherwise throws an exception naming the missing id.
 */
package com.zenvarel.databinding;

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
 * View binding of layout/epoxy_item_button.xml (generated code in a normal build, written here by hand).
 */
public final class EpoxyItemButtonBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It comes from casting the view given to bind, so that view must be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    private EpoxyItemButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EpoxyItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EpoxyItemButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used for layout parameters only. Attachment is explicit below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.epoxy_item_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EpoxyItemButtonBinding bind(@NonNull View rootView) {
        int id;
        // With only one required child, a break here always means btn_confirm was not found below
        // the root.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new EpoxyItemButtonBinding((LinearLayout) rootView, btnConfirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
