package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed only as View, the same type as bottomView. getRoot() returns the root, never
 * bottomView.
 */
public final class DividerPairBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View bottomView;

    public DividerPairBinding(@NonNull View rootView, @NonNull View bottomView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
