/*
 * Inflates the review writing layout and wraps its LinearLayout root. No child views are bound, so
 * bind only checks for null and casts. Both inflate overloads end in bind.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_review_write.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityReviewWriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityReviewWriteBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReviewWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, while
        // false keeps the root detached until the explicit addView below.
        View root = inflater.inflate(R.layout.activity_review_write, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReviewWriteBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the given root is not a LinearLayout.
        return new ActivityReviewWriteBinding((LinearLayout) rootView);
    }
}
