/*
 * Immutable holder of four integer edges, with equality and hashing over all four and a readable
 * text form.
 */
package app.compose2;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Also returns false for null, because instanceof is false for null.
        if (!(o instanceof InsetsValues)) return false;

        InsetsValues that = (InsetsValues) o;
        return left == that.left &&
                top == that.top &&
                right == that.right &&
                bottom == that.bottom;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in left, top, right, bottom order; for (1,2,3,4): 1,
        // then 33, then 1026, then 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public final String toString() {
        // Gives, for example, InsetsValues(left=1, top=2, right=3, bottom=4).
        return new StringBuilder("InsetsValues(left=").append(left).append(", top=").append(top).append(", right=").append(right).append(", bottom=").append(bottom).append(')').toString();
    }
}
