package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearButtonBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Root first, then button. a() returns the LinearLayout root, not actionButton.
     */
    public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View a() {
        return rootView;
    }
}
