/*
 * Keeps the references a screen needs to an ImageButton and a ListView inside one
 * ConstraintLayout; the fields are final, so each binding stays tied to the single view tree it
 * was built from.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, button and list views. getRoot() returns the ConstraintLayout root.
 */
public final class ImageButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final ListView list;

    /**
     * Arguments run root, button, list, the same order as the fields.
     */
    public ImageButtonListBinding(@NonNull ConstraintLayout root,
            @NonNull ImageButton button,
            @NonNull ListView list) {
        this.root = root;
        this.button = button;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
