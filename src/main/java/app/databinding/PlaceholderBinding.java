package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding: getRoot() returns the LinearLayout given to the constructor and holds nothing else.
 */
public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public PlaceholderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
