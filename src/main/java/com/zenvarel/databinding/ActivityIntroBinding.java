package com.zenvarel.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_intro.xml (generated code in a normal build). IntroActivityInflater checks
 * the navigation host (R.id.container) and builds it on the root.
 */
public final class ActivityIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public ActivityIntroBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
