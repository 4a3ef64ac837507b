/*
 * Lets a layout whose only bound view is its LinearLayout root be passed wherever a ViewBinding is
 * expected. The final field keeps each instance tied to one root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding; getRoot() returns the LinearLayout passed in.
 */
public final class WrapperBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public WrapperBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
