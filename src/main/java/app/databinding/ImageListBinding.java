/*
 * Ties a RelativeLayout root to its ImageView and ListView children, so callers set the image and
 * fill the list through fields; every reference is final and set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, image and list views of one layout. getRoot() returns the RelativeLayout root.
 */
public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ListView list;

    /**
     * Takes root, image, list in field order.
     */
    public ImageListBinding(@NonNull RelativeLayout root,
            @NonNull ImageView image,
            @NonNull ListView list) {
        this.root = root;
        this.image = image;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
