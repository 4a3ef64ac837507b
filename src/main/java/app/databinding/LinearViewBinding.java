package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View separator;

    /**
     * separator is typed as View, so any view fits. getRoot() returns the LinearLayout root.
     */
    public LinearViewBinding(@NonNull LinearLayout rootView, @NonNull View separator) {
        this.rootView = rootView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
