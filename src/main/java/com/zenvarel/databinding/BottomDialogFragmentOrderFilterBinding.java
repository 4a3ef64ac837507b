/*
 * Inflates or binds the order filter bottom dialog, whose LinearLayout root holds a ListView of
 * filters and a close image. Both inflate overloads hand the new tree to bind. bind finds lvFilter
 * first and then iv_close, and returns a binding only if both exist.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_order_filter.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentOrderFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lvFilter;

    @NonNull
    public final ImageView ivClose;

    private BottomDialogFragmentOrderFilterBinding(@NonNull LinearLayout rootView, @NonNull ListView lvFilter, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.lvFilter = lvFilter;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout params from a parent and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_order_filter, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentOrderFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id set to the ID just searched, so the exception below names
        // the first absent view. If lvFilter is missing, iv_close is not searched at all.
        missingId: {
            id = R.id.lvFilter;
            ListView lvFilter = ViewBindings.findChildViewById(rootView, id);
            if (lvFilter == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast needs a LinearLayout root.
            return new BottomDialogFragmentOrderFilterBinding((LinearLayout) rootView, lvFilter, ivClose);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
