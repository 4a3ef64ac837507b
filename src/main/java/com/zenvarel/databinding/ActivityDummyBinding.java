/*
 * Wraps the FrameLayout inflated from activity_dummy as the screen's root; no child views are
 * resolved, so bind only checks and casts the root.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvarel.R;

/**
 * View binding of layout/activity_dummy.xml (generated code in a normal build, written here by hand).
 */
public final class ActivityDummyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ActivityDummyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root, not parent; addView then
        // attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dummy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDummyBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView instead of at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityDummyBinding((FrameLayout) rootView);
    }
}
