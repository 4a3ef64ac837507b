/*
 * Inflates activity_maintenance and exposes its FragmentContainerView under R.id.container beside
 * the LinearLayout root; a layout lacking the container fails in bind instead of when the
 * container is first used.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvarel.R;

/**
 * Binding of activity_maintenance.xml (generated code in a normal build): the activity's navigation host.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    private ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply, and hands the root
        // straight to bind.
        return bind(inflater.inflate(R.layout.activity_maintenance, null, false));
    }

    @NonNull
    public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
        // One required view, so the lookup and its error message use R.id.container directly
        // rather than a running id.
        FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityMaintenanceBinding((LinearLayout) rootView, container);
    }
}
