package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import androidx.viewbinding.ViewBinding;

public final class ImageScrollBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final SimpleDraweeView imageView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Root, button, image, scroll view, each of a distinct type, so a misordered call fails to
     * compile. getRoot() returns the ConstraintLayout root, not the NestedScrollView.
     */
    public ImageScrollBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull SimpleDraweeView imageView, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
