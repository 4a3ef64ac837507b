/*
 * Immutable pair holding a bitmap together with the palette computed from it.
 */
package app.photopicker;

import android.graphics.Bitmap;

public final class BitmapPalette {
    public final Bitmap bitmap;
    public final p4.b_2 palette;

    public BitmapPalette(Bitmap bitmap, p4.b_2 palette) {
        this.bitmap = bitmap;
        this.palette = palette;
    }
}
