/*
 * Collects a profile layout's Fresco photo view, two buttons and a text view under a LinearLayout
 * root, so callers set the image, text and click handlers through final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a photo, two buttons and a text view. getRoot() returns the LinearLayout root.
 */
public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView text;

    /**
     * The photo comes after both buttons, unlike the field order, and the two Button arguments
     * swap without a compile error, so the left one must come first.
     */
    public ProfileBinding(@NonNull LinearLayout root, @NonNull Button leftButton,
            @NonNull Button rightButton, @NonNull SimpleDraweeView photo, @NonNull TextView text) {
        this.root = root;
        this.photo = photo;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
