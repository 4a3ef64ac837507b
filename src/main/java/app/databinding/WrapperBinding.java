package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Root-only binding; a() returns the LinearLayout passed in.
 */
public final class WrapperBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    public WrapperBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
