/*
 * Binds an image viewer: a RelativeLayout root holding an inner RelativeLayout container, two
 * ImageViews named image and thumbnail, and a TouchImageView. Every reference is set once in the
 * constructor, and getRoot returns the outer RelativeLayout, not the container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvarel.app.page.album_act.TouchImageView;

public final class ZoomImageBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView thumbnail;

    /**
     * Custom TouchImageView type from the album page package; this binding only holds it and
     * configures nothing.
     */
    @NonNull
    public final TouchImageView zoomImage;

    public ZoomImageBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout container,
                            @NonNull ImageView image, @NonNull ImageView thumbnail,
                            @NonNull TouchImageView zoomImage) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.image = image;
        this.thumbnail = thumbnail;
        this.zoomImage = zoomImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
