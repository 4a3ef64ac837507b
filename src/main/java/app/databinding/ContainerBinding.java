package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Wraps a layout whose only kept view is its root, which a() returns.
 */
public final class ContainerBinding implements g5.a_2 {
    @NonNull
    public final ConstraintLayout root;

    public ContainerBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
