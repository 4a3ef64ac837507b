/*
 * Wraps a layout that has no bound children in a ViewBinding. Its only state is the final root
 * reference, so each instance stays tied to one LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its LinearLayout root, which getRoot() returns unchanged.
 */
public final class SpacerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public SpacerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
