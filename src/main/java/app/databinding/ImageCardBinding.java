/*
 * Pairs a ConstraintLayout root with one SimpleDraweeView, the Fresco image view, each stored once
 * in a final field. Callers reach the image view directly through imageView and the container
 * through getRoot().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a SimpleDraweeView image. getRoot() returns the ConstraintLayout root, not the image view.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView imageView;

    public ImageCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
