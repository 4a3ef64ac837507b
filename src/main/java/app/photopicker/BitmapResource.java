/*
 * Resource wrapper around a BitmapPalette. get hands back the pair, a returns a value computed
 * from its bitmap by q9.h_2.b, and b releases the bitmap by offering it to the pool first.
 */
package app.photopicker;

public final class BitmapResource implements v8.j_2 {
    public final w8.a_2 bitmapPool;
    public final BitmapPalette entry;

    public BitmapResource(BitmapPalette bitmapPalette, w8.a_2 bitmapPool) {
        this.entry = bitmapPalette;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final int a() {
        return q9.h_2.b(this.entry.bitmap);
    }

    @Override
    public final void b() {
        BitmapPalette bitmapPalette = this.entry;
        // The bitmap is recycled only when the pool does not take it back.
        if (this.bitmapPool.c(bitmapPalette.bitmap)) {
            return;
        }
        bitmapPalette.bitmap.recycle();
    }

    @Override
    public final Object get() {
        // Returns the same entry on each call, not a copy.
        return this.entry;
    }
}
