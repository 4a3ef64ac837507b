package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds a SimpleDraweeView image. a() returns the ConstraintLayout root, not the image view.
 */
public final class ImageCardBinding implements g5.a_2 {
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
    public View a() {
        return rootView;
    }
}
