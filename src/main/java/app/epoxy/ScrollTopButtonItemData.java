/*
 * Immutable value that holds one drawable resource id; equality, hashing and text are all based on
 * that int.
 */
package app.epoxy;

public final class ScrollTopButtonItemData {

    public final int drawableRes;

    public ScrollTopButtonItemData(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollTopButtonItemData)) {
            return false;
        }
        ScrollTopButtonItemData that = (ScrollTopButtonItemData) o;
        return this.drawableRes == that.drawableRes;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal ids always hash alike.
        return Integer.hashCode(this.drawableRes);
    }

    @Override
    public final String toString() {
        return "ScrollTopButtonItemData(drawable=" + this.drawableRes + ")";
    }
}
