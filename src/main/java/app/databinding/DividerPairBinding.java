package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The root is typed only as View, the same type as bottomView. a() returns the root, never
 * bottomView.
 */
public final class DividerPairBinding implements g5.a_2 {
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
    public View a() {
        return rootView;
    }
}
