package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearViewBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View separator;

    /**
     * separator is typed as View, so any view fits. a() returns the LinearLayout root.
     */
    public LinearViewBinding(@NonNull LinearLayout rootView, @NonNull View separator) {
        this.rootView = rootView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
