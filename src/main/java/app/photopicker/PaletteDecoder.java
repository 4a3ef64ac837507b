/*
 * Turns a decoded bitmap resource into a BitmapResource that pairs the same bitmap with a palette.
 * The bitmap is shrunk if large, its pixels are quantized, and for each of six targets, in list
 * order, the best matching swatch is chosen and stored in the palette's map. A swatch picked for a
 * target whose d flag is set is marked used, so later targets cannot take it. The returned
 * resource gets the pool fetched in the constructor.
 */
package app.photopicker;

import android.graphics.Bitmap;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

import app.base.AbsBaseActivity;

public final class PaletteDecoder implements i9.c_2<Bitmap, BitmapPalette> {
    public final w8.a_2 bitmapPool;

    public PaletteDecoder(AbsBaseActivity context) {
        this.bitmapPool = p8.g_2.d(context).c;
    }

    @Override
    public final String getId() {
        return PaletteDecoder.class.getName();
    }

    @Override
    public final v8.j_2<BitmapPalette> a(v8.j_2<Bitmap> resource) {
        Bitmap bitmap = resource.get();
        ArrayList targets = new ArrayList();
        ArrayList filters = new ArrayList();
        // Null or recycled input is rejected before any pixels are read.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap is not valid");
        }
        filters.add(p4.b_2.f);
        // Target order matters, because earlier targets get first pick of the swatches.
        targets.add(p4.c_2.e);
        targets.add(p4.c_2.f);
        targets.add(p4.c_2.g);
        targets.add(p4.c_2.h);
        targets.add(p4.c_2.i);
        targets.add(p4.c_2.j);
        // Large bitmaps are scaled down to about 12544 pixels before quantizing.
        double scaleRatio = -1.0d;
        int area = bitmap.getWidth() * bitmap.getHeight();
        if (area > 12544.0d) {
            // For example, 1000 by 1000 gives 1000000 pixels and a ratio of sqrt(0.012544) =
            // 0.112, so the bitmap becomes 112 by 112 = 12544 pixels; an area of exactly 12544 is
            // left unscaled.
            scaleRatio = Math.sqrt(12544.0d / area);
        }
        Bitmap scaledBitmap = scaleRatio <= 0.0d ? bitmap : Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scaleRatio), (int) Math.ceil(bitmap.getHeight() * scaleRatio), false);
        Object quantizerDefault = p4.a_2.f;
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        int[] pixels = new int[width * height];
        scaledBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        p4.b_2.b_3[] filterArray = filters.isEmpty() ? null : (p4.b_2.b_3[]) filters.toArray(new p4.b_2.b_3[filters.size()]);
        p4.a_2 quantizer = new p4.a_2(pixels, 16, filterArray);
        // Only the temporary scaled copy is recycled; the input bitmap goes into the returned
        // resource and must stay usable.
        if (scaledBitmap != bitmap) {
            scaledBitmap.recycle();
        }
        ArrayList quantizedColors = quantizer.c;
        p4.b_2 palette = new p4.b_2(quantizedColors, targets);
        int size = targets.size();
        int i = 0;
        SparseBooleanArray usedColors;
        while (true) {
            usedColors = palette.d;
            if (i >= size) {
                break;
            }
            p4.c_2 target = (p4.c_2) targets.get(i);
            // Normalize the positive weights of the target so they sum to one.
            float[] weights = target.c;
            float weightSum = 0.0f;
            for (float weight : weights) {
                if (weight > 0.0f) {
                    weightSum += weight;
                }
            }
            if (weightSum != 0.0f) {
                int length = weights.length;
                for (int i2 = 0; i2 < length; i2++) {
                    float weight = weights[i2];
                    if (weight > 0.0f) {
                        weights[i2] = weight / weightSum;
                    }
                }
            }
            // Pick the best scoring swatch within the target's saturation and lightness ranges.
            List<p4.b_2.c_2> swatches = palette.a;
            int swatchCount = swatches.size();
            float bestScore = 0.0f;
            p4.b_2.c_2 best = null;
            for (int i3 = 0; i3 < swatchCount; i3++) {
                p4.b_2.c_2 candidate = swatches.get(i3);
                float[] hsl = candidate.b();
                float saturation = hsl[1];
                float[] saturationTargets = target.a;
                float[] lightnessTargets = target.b;
                // Index 0 and index 2 of each range array act as inclusive bounds, and index 1 is
                // the ideal value. A swatch whose d key is already marked used is skipped.
                if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2] && hsl[2] >= lightnessTargets[0] && hsl[2] <= lightnessTargets[2] && !usedColors.get(candidate.d)) {
                    float[] candidateHsl = candidate.b();
                    p4.b_2.c_2 dominant = palette.e;
                    // Without a dominant swatch, the population divisor falls back to 1 instead of
                    // reading from null.
                    int dominantPopulation = dominant != null ? dominant.e : 1;
                    float saturationWeight = weights[0];
                    float saturationScore = saturationWeight > 0.0f ? (1.0f - Math.abs(candidateHsl[1] - saturationTargets[1])) * saturationWeight : 0.0f;
                    float lightnessWeight = weights[1];
                    float lightnessScore = lightnessWeight > 0.0f ? (1.0f - Math.abs(candidateHsl[2] - lightnessTargets[1])) * lightnessWeight : 0.0f;
                    float populationWeight = weights[2];
                    // For example, saturation 0.6 against an ideal of 0.5 with weight 0.5 scores
                    // 0.45. Lightness on its ideal with weight 0.25 scores 0.25. Half the dominant
                    // population with weight 0.25 scores 0.125. The total is 0.825.
                    float score = saturationScore + lightnessScore + (populationWeight > 0.0f ? (float) candidate.e / dominantPopulation * populationWeight : 0.0f);
                    // The first eligible swatch is taken even at score zero; a later one replaces
                    // it only when its score is strictly higher, so ties keep the earlier swatch.
                    if (best == null || score > bestScore) {
                        best = candidate;
                        bestScore = score;
                    }
                }
            }
            if (best != null && target.d) {
                usedColors.append(best.d, true);
            }
            // A target with no eligible swatch is mapped to null.
            palette.c.put(target, best);
            i++;
        }
        // The used set is cleared once all targets are resolved.
        usedColors.clear();
        BitmapPalette bitmapPalette = new BitmapPalette(bitmap, palette);
        w8.a_2 bitmapPool = this.bitmapPool;
        return new BitmapResource(bitmapPalette, bitmapPool);
    }
}
