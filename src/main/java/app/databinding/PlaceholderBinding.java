package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Root-only binding: a() returns the LinearLayout given to the constructor and holds nothing else.
 */
public final class PlaceholderBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    public PlaceholderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
