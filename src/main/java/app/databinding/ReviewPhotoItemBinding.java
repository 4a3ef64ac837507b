/*
 * Inflates one review photo item and wraps its Fresco photo view and zoom ImageView with the
 * ConstraintLayout root. inflate() creates the view, checks both required children by ID and
 * throws naming the first absent one; the constructor only stores what it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvarel.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps a photo view and a zoom image. getRoot() returns the ConstraintLayout root.
 */
public final class ReviewPhotoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SimpleDraweeView photo;

    @NonNull
    public final ImageView zoomImage;

    public ReviewPhotoItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iv_zoom, @NonNull SimpleDraweeView sd_photo) {
        this.root = root;
        this.zoomImage = iv_zoom;
        this.photo = sd_photo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ReviewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent) {
        // attachToParent is false, so the item is not added to parent; parent only supplies layout
        // parameters and may be null.
        View root= inflater.inflate(R.layout.item_vp_review_photo, parent, false);
        // id tracks the lookup in progress, so the throw below reports iv_zoom when the zoom view
        // is absent, or sd_photo when only the photo is absent.
        int id = R.id.iv_zoom;
        ImageView iv_zoom= (ImageView) ViewBindings.findChildViewById(root, R.id.iv_zoom);
        if (iv_zoom != null) {
            id = R.id.sd_photo;
            SimpleDraweeView sd_photo= (SimpleDraweeView) ViewBindings.findChildViewById(root, R.id.sd_photo);
            if (sd_photo != null) {
                return new ReviewPhotoItemBinding((ConstraintLayout)root, iv_zoom, sd_photo);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(id)
        ));
    }
}
