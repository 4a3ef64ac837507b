/*
 * Inflates activity_main and resolves three required children under its ConstraintLayout root: two
 * FrameLayouts and a NavBottomBar. bind checks them through nested conditions in a fixed order and
 * returns the binding only when all three are found; otherwise control falls through to a single
 * throw.
 */
package com.zenvarel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.nav.NavBottomBar;

import com.zenvarel.R;

/**
 * Binding of activity_main.xml (generated code in a normal build): the tab hosts' container, the
 * snackbar host and the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout navHostContainer;

    @NonNull
    public final FrameLayout snackbarLayout;

    @NonNull
    public final NavBottomBar bottomNavigation;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout navHostContainer,
            @NonNull FrameLayout snackbarLayout, @NonNull NavBottomBar bottomNavigation) {
        this.rootView = rootView;
        this.navHostContainer = navHostContainer;
        this.snackbarLayout = snackbarLayout;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id before searching, so if any nested check fails, id names the
        // view that was missing when control reaches the throw.
        int id = R.id.nav_host_container;
        FrameLayout navHostContainer = ViewBindings.findChildViewById(rootView, id);
        if (navHostContainer != null) {
            id = R.id.snackbar_layout;
            FrameLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (snackbarLayout != null) {
                id = R.id.bottom_navigation;
                // The generic lookup result is assigned as NavBottomBar, so a view of another
                // class under this ID would throw ClassCastException here.
                NavBottomBar bottomNavigation = ViewBindings.findChildViewById(rootView, id);
                if (bottomNavigation != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new ActivityMainBinding((ConstraintLayout) rootView, navHostContainer, snackbarLayout,
                            bottomNavigation);
                }
            }
        }
        // Example: with nav_host_container present but snackbar_layout absent, id was last set to
        // R.id.snackbar_layout, so that name is reported and bottom_navigation is never searched.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
