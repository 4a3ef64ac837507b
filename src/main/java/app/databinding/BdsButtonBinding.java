/*
 * Holds the views of a button layout as final fields, so callers reach them without looking each
 * one up; getRoot() hands back the ConstraintLayout that contains them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.fenlerex.core.widget.button.BdsButton;

public final class BdsButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BdsButton button;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    /**
     * Takes icon before divider, unlike the field order, so match arguments by position here.
     */
    public BdsButtonBinding(@NonNull ConstraintLayout root, @NonNull BdsButton bdsButton,
            @NonNull ImageView icon, @NonNull View divider) {
        this.root = root;
        this.button = bdsButton;
        this.divider = divider;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
