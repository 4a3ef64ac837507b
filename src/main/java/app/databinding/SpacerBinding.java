package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds only its LinearLayout root, which a() returns unchanged.
 */
public final class SpacerBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    public SpacerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
