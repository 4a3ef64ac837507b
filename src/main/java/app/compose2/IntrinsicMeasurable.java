/*
 * Declares min and max intrinsic width, taking density and layout direction, and min and max
 * intrinsic height, taking density only.
 */
package app.compose2;

import unit.Density;
import unit.LayoutDirection;

public interface IntrinsicMeasurable {
    int minIntrinsicWidth(Density density, LayoutDirection layoutDirection);

    int maxIntrinsicWidth(Density density, LayoutDirection layoutDirection);

    int minIntrinsicHeight(Density density);

    int maxIntrinsicHeight(Density density);
}
