/*
 * Inflates or binds the review filter bottom dialog, a LinearLayout root with a RecyclerView, a
 * reset text and a confirm button. Both inflate overloads pass the new tree to bind. bind looks up
 * recyclerView, tvResetAll and btn_confirm in that order and builds the binding only when all
 * three exist. The first missing ID ends the search and is named in the exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_review_filter.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentReviewFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvResetAll;

    @NonNull
    public final Button btnConfirm;

    private BottomDialogFragmentReviewFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvResetAll, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvResetAll = tvResetAll;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentReviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentReviewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params come from it; the inflater does not
        // attach the root, and the block below does so on request.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_review_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentReviewFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id and breaks on null. Example: with recyclerView
        // found and tvResetAll missing, the second break fires, btn_confirm is never searched, and
        // the message names tvResetAll.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvResetAll;
            TextView tvResetAll = ViewBindings.findChildViewById(rootView, id);
            if (tvResetAll == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Only reached with all three views non-null; a root that is not a LinearLayout throws
            // ClassCastException.
            return new BottomDialogFragmentReviewFilterBinding((LinearLayout) rootView, recyclerView, tvResetAll, btnConfirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
