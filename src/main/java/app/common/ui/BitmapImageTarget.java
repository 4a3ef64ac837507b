/*
 * Image-loader target that puts a loaded Bitmap into an ImageView and picks the scale type from
 * the bitmap's shape.
 */
package app.common.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import target.ImageTarget;
import transition.TransitionEffect;

public final class BitmapImageTarget extends ImageTarget {

    public final ImageView imageView;

    public BitmapImageTarget(final ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(final Object resource, final TransitionEffect transition) {
        final Bitmap bitmap = (Bitmap) resource;
        ImageView.ScaleType scaleType;
        // Portrait bitmaps fill the view and are cropped; square and landscape ones fit whole. For
        // example, 600x800 crops, while 800x600 and 800x800 fit.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        this.imageView.setScaleType(scaleType);
        this.imageView.setImageBitmap(bitmap);
    }
}
