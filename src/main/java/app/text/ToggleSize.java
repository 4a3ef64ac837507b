/*
 * Immutable size holding integer width and height plus two long values; comparing, hashing and
 * printing those longs is delegated to DefaultAlpha so all three stay consistent.
 */
package app.text;

import unit.DefaultAlpha;

public final class ToggleSize {
    public final int width;
    public final long widthSp;
    public final int height;
    public final long heightSp;

    public ToggleSize(int width, long widthSp, int height, long heightSp) {
        super();
        this.width = width;
        this.widthSp = widthSp;
        this.height = height;
        this.heightSp = heightSp;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ToggleSize)) return false;
        ToggleSize toggleSize = (ToggleSize)object;
        if (this.width != toggleSize.width) return false;
        // The long values are compared through DefaultAlpha.isEqual rather than ==, so equality
        // follows that helper's rule.
        if (!DefaultAlpha.isEqual(this.widthSp, toggleSize.widthSp)) return false;
        if (this.height != toggleSize.height) return false;
        return DefaultAlpha.isEqual(this.heightSp, toggleSize.heightSp);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equals ((width*31 + hash(widthSp))*31 + height)*31 + hash(heightSp); for width 2 and
        // height 3 with both long hashes 0 it gives 59675.
        return DefaultAlpha.hash(this.heightSp) + (((((Integer.hashCode(this.width) * 31) + DefaultAlpha.hash(this.widthSp)) * 31) + Integer.hashCode(this.height)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The long fields appear in DefaultAlpha's formatted form, not as raw numbers.
        return "ToggleSize(width=" + this.width + ", widthSp=" + DefaultAlpha.format(this.widthSp) + ", height=" + this.height + ", heightSp=" + DefaultAlpha.format(this.heightSp) + ")";
    }
}
