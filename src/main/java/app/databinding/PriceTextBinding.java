package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root and one text view. a() returns the ConstraintLayout root.
 */
public final class PriceTextBinding implements g5.a_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public PriceTextBinding(@NonNull ConstraintLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
