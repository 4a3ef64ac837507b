/*
 * Binds a LinearLayout that contains one Button. Both references are final, so the binding keeps
 * pointing at the views given to its constructor for as long as it exists.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    /**
     * Root first, then button. getRoot() returns the LinearLayout root, not actionButton.
     */
    public LinearButtonBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
