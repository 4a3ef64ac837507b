/*
 * Keeps a header's outer ConstraintLayout, a second ConstraintLayout held as background and a
 * Fresco SimpleDraweeView, so callers load the image and style the background through fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a photo and its background. getRoot() returns the outer root.
 */
public final class PhotoHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final SimpleDraweeView photo;

    /**
     * Root and background share a type, so swapping them compiles; the first argument must be the
     * outer view that getRoot() returns.
     */
    public PhotoHeaderBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout background, @NonNull SimpleDraweeView photo) {
        this.root = root;
        this.background = background;
        this.photo = photo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
