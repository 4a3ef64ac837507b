/*
 * Copies the four edge values of an androidx Insets into a new InsetsValues.
 */
package app.compose2;

import androidx.core.graphics.Insets;

public final class InsetsConverter {
    public static final InsetsValues toInsetsValues(Insets insets){
        return new InsetsValues(insets.left,insets.top,insets.right,insets.bottom);
    }
}
