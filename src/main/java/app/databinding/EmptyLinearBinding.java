package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Wraps only a LinearLayout root; a() returns that same instance.
 */
public final class EmptyLinearBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    public EmptyLinearBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
