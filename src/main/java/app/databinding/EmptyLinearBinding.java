/*
 * Lets a layout with nothing bound but its root be handled through the ViewBinding interface. The
 * root is fixed at construction and cannot be swapped afterward.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps only a LinearLayout root; getRoot() returns that same instance.
 */
public final class EmptyLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
