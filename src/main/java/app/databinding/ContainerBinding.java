package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a layout whose only kept view is its root, which getRoot() returns.
 */
public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ContainerBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
