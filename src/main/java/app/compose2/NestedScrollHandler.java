/*
 * A layout modifier that can also be reset and can consume a fling value, returning a long.
 */
package app.compose2;

import layout.LayoutModifier;
import layout.MeasureContext;
import layout.MeasureSource;

public interface NestedScrollHandler extends LayoutModifier {


    public void reset();
    public long consumeFling(MeasureContext context, MeasureSource source, long value);
}
