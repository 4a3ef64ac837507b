package app.compose2;

import graphics.EdgeInsets;

public final class InsetsConverter {
    /**
     * Copies the four edges in order. A null insets throws NullPointerException.
     */
    public static final InsetsValues toInsetsValues(EdgeInsets insets){
        return new InsetsValues(insets.left,insets.top,insets.right,insets.bottom);
    }
}
