/*
 * Immutable value pairing a visible character count with whether toggle content should show, with
 * equality, hashing and text form over both.
 */
package app.text;

public final class ExpandableTextInfo {
    public final int visibleCharCount;
    public final boolean shouldShowToggleContent;
    public ExpandableTextInfo(int visibleCharCount, boolean shouldShowToggleContent) {
        super();
        this.visibleCharCount = visibleCharCount;
        this.shouldShowToggleContent = shouldShowToggleContent;
    }
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ExpandableTextInfo)) return false;
        ExpandableTextInfo expandableTextInfo = (ExpandableTextInfo)object;
        // Count is compared first; the flag decides only when counts match.
        if (this.visibleCharCount != expandableTextInfo.visibleCharCount) return false;
        return this.shouldShowToggleContent == expandableTextInfo.shouldShowToggleContent;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, (10, true) hashes to 311 and (10, false) to 310.
        return (this.visibleCharCount * 31) + (this.shouldShowToggleContent ? 1 : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints, for example, ExpandableTextInfo(visibleCharCount=10,
        // shouldShowToggleContent=true).
        return "ExpandableTextInfo(visibleCharCount=" + this.visibleCharCount + ", shouldShowToggleContent=" + this.shouldShowToggleContent + ")";
    }

}
