/*
 * Gives an activity typed access to its CoordinatorLayout root, a BottomNavigationView, a
 * FragmentContainerView and a FrameLayout. The constructor sets them once, in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the activity root and three child views. fragmentContainer and frameContainer are separate
 * fields of different types. getRoot() returns the CoordinatorLayout root, not either container.
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * In the Material and AndroidX libraries, BottomNavigationView and FragmentContainerView are
     * both subclasses of FrameLayout. Either could therefore be passed as frameContainer without a
     * compile error, so keep the argument order.
     */
    public MainActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
