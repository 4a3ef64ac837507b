/*
 * Creates a builder for precomputed text parameters from the given paint.
 */
package app.bridge;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {
   public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
      return new PrecomputedText.Params.Builder(textPaint);
   }
}
