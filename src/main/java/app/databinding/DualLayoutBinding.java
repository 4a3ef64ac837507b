package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps an outer and an inner LinearLayout. getRoot() returns the outer one.
 */
public final class DualLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    /**
     * Both arguments are LinearLayouts, so a swap compiles. root must come first.
     */
    public DualLayoutBinding(@NonNull LinearLayout root, @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
