/*
 * Draws the span's drawable vertically centred on the text line instead of resting on the
 * baseline. getSize sizes the line around the text's centre to the drawable's height, and draw
 * shifts the canvas to that same centre.
 */
package app.epoxy.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    protected CenteredImageSpan() { super((Bitmap) null); }

    /** The cart row's sold-out chip: the drawable, centred on the text line. */
    public CenteredImageSpan(Drawable drawable) { super(drawable); }

    // center align the drawable based on the font height
    @Override
    public final void draw(
            final Canvas canvas,
            final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int top,
            final int y,
            final int bottom,
            final Paint paint
    ) {
        final Drawable drawable = getDrawable();
        canvas.save();
        int transY;

        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text bottom (y + descent), less half the text height and half the drawable height,
        // gives the drawable's top. For example, y 100, ascent -20, descent 5 and a 10-pixel
        // drawable give 100+5-12-5 = 88.
        transY = y + fm.descent - (fm.descent - fm.ascent) /2 - (drawable.getBounds().bottom - drawable.getBounds().top) /2;

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(
            final Paint paint,
            final CharSequence text,
            final int start,
            final int end,
            final Paint.FontMetricsInt fm
    ) {
        final Drawable drawable = getDrawable();
        final Rect rect = drawable.getBounds();

        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fmPaintCenterY = fmPaint.descent - fmPaint.ascent;
            final int fmPaintTop = fmPaintCenterY / 2 + fmPaint.ascent;
            final int halfRectHeight = (rect.bottom - rect.top) / 2;

            // With ascent -20 and descent 5 the centre is -8, so a 30-pixel drawable gives ascent
            // -23 and descent 7. A drawable shorter than the text makes the line shorter too.
            fm.ascent = fmPaintTop - halfRectHeight;
            fm.descent = fmPaintTop + halfRectHeight;

            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

        // The advance is bounds.right, which is the drawable's width when its bounds start at 0.
        return rect.right;
    }
}
