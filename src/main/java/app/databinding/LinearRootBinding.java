package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Wraps a layout whose only kept view is its root, which a() returns.
 */
public final class LinearRootBinding implements g5.a_2 {
    @NonNull
    public final LinearLayout root;

    public LinearRootBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
