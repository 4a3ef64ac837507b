/*
 * Bundles a card's image, text and divider views with their ConstraintLayout root, so callers set
 * the card's content through fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a card's image, text and divider views. getRoot() returns the root.
 */
public final class ImageTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final View divider;

    /**
     * The divider comes first and the root last, the reverse of the field declarations, so check
     * positions when calling.
     */
    public ImageTextCardBinding(@NonNull View divider, @NonNull ImageView image,
            @NonNull TextView text, @NonNull ConstraintLayout root) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
