/*
 * Holds a card's background view, image and text under one ConstraintLayout root, so callers style
 * and fill the card through fields rather than ID lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a card's background, image and text views. getRoot() returns the ConstraintLayout root.
 */
public final class PhotoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * The background is the first argument and the root the last; each value is stored by name
     * whatever its position in the field list.
     */
    public PhotoCardBinding(@NonNull View background, @NonNull ImageView image,
            @NonNull TextView text, @NonNull ConstraintLayout root) {
        this.root = root;
        this.background = background;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
