/*
 * Deprecated Epoxy model for a paging error row whose errorData and onRetryClick fields are
 * inherited. This class declares no setters for them, only resetRetryItem, which restores the
 * fixed id. The bind hooks use validateStateHasNotChangedSinceAdded to verify that the model was
 * not changed after being added or during binding. equals and hashCode cover the superclass state
 * plus both fields, and toString prints errorData only.
 */
package app.epoxy;


import core.base.ViewBindingHolder;

@Deprecated
public final class PagingErrorRetryEpoxyItem extends PagingErrorItemModel implements com.airbnb.epoxy.GeneratedModel<PagingErrorItemHolder> {

    /**
     * Gives the row its fixed id again; returns this so it chains like the setters.
     */
    public final PagingErrorRetryEpoxyItem resetRetryItem() {
        id("ErrorRetryEpoxyHolder");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PagingErrorItemHolder obj, int i) {
        PagingErrorItemHolder itemHolder = obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(PagingErrorItemHolder obj, int i) {
        PagingErrorItemHolder itemHolder = obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The model is added to the controller before addWithDebugValidation receives it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof PagingErrorRetryEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        PagingErrorRetryEpoxyItem that = (PagingErrorRetryEpoxyItem) object;
        // errorData and onRetryClick are both compared null-safely, and only after the superclass
        // check has passed.
        if (this.errorData != null ? !this.errorData.equals(that.errorData) : that.errorData != null) {
            return false;
        }
        return this.onRetryClick != null ? this.onRetryClick.equals(that.onRetryClick) : that.onRetryClick == null;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own fields
        int i2 = (i * 31 * 31 * 31 * 31) + 0;
        // i3 starts at 0 and is overwritten only when onRetryClick is non-null, so a null listener
        // adds nothing. Example: superclass hash 1, errorData hash 3 and a null listener give
        // (31^5 + 3)*31 = 887503774.
        int i3 = 0;
        if (this.errorData != null) {
            i = this.errorData.hashCode();
        } else {
            i = 0;
        }
        i2 = (i2 * 31) + i;
        if (this.onRetryClick != null) {
            i3 = this.onRetryClick.hashCode();
        }
        return (i2 * 31) + i3;
    }

    /**
     * Returns this class's type so that id(long) chains with resetRetryItem.
     */
    @Override
    public final PagingErrorRetryEpoxyItem id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PagingErrorRetryEpoxyItem_{errorData=");
        sb.append(this.errorData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, PagingErrorItemHolder obj) {
        PagingErrorItemHolder itemHolder = obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, PagingErrorItemHolder obj) {
        PagingErrorItemHolder itemHolder = obj;
    }

    @Override
    public final void unbind(PagingErrorItemHolder obj) {
        super.unbind(obj);
    }
}
