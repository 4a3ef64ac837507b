/*
 * Exposes width and height as floats, each with a variant resolved for a given layout direction.
 */
package app.compose2;

import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicSize {
    float getWidth();

    float getWidthFor(LayoutDirection layoutDirection);

    float getHeight();

    float getHeightFor(LayoutDirection layoutDirection);
}
