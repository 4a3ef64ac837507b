/*
 * Inflates or binds the question bottom dialog, a LinearLayout root with an arrow image and a
 * RecyclerView with the rvReport ID. Both inflate overloads end in bind. bind requires iv_arrow
 * and then rvReport below the root, and throws for the first one missing.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/bottom_dialog_fragment_question.xml (generated code in a normal build, written here by hand).
 */
public final class BottomDialogFragmentQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RecyclerView rvReport;

    private BottomDialogFragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull RecyclerView rvReport) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rvReport = rvReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomDialogFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomDialogFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root even though attaching is left to the step
        // below.
        View root = inflater.inflate(R.layout.bottom_dialog_fragment_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomDialogFragmentQuestionBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id unchanged, so the message names the view that
        // was not found. For example, a layout that has iv_arrow but lacks rvReport reports
        // rvReport.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.rvReport;
            RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
            if (rvReport == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout.
            return new BottomDialogFragmentQuestionBinding((LinearLayout) rootView, ivArrow, rvReport);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
