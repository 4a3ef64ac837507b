/*
 * Epoxy model for an empty-result row that holds nothingData and a NoItemAction click handler.
 * Setters call onMutation before writing. The bind hooks use validateStateHasNotChangedSinceAdded
 * to check that the model was not altered after being added to a controller or while binding.
 * Equality and hashing take the superclass result plus both fields, so changing the data or the
 * handler gives a model that compares unequal. The visibility callbacks are empty, and unbind
 * passes straight to the superclass.
 */
package app.epoxy;


import app.model.NoItemHolder;
import core.base.ViewBindingHolder;

public final class NoItemEpoxyItem extends NothingItemModel implements com.airbnb.epoxy.GeneratedModel<NothingItemHolder> {

    /**
     * Each setter calls onMutation() before assigning and returns this for chaining. This one takes a
     * NoItemAction, not the ItemAction used by the error model.
     */
    public final NoItemEpoxyItem setRetryListener(NoItemAction action) {
        onMutation();
        this.onButtonClick = action;
        return this;
    }

    /**
     * Sets the fixed string id noItemEpoxyHolder and leaves nothingData and onButtonClick
     * untouched.
     */
    public final NoItemEpoxyItem resetNoItemHolder() {
        id("noItemEpoxyHolder");
        return this;
    }

    public final NoItemEpoxyItem setNoItemHolderData(NoItemHolder noItemHolder) {
        onMutation();
        this.nothingData = noItemHolder;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, NothingItemHolder obj, int i) {
        NothingItemHolder itemHolder = obj;
        // Before binding, checks that the model still matches the state it had when added; the
        // post-bind hook makes the same check with its own message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(NothingItemHolder obj, int i) {
        NothingItemHolder itemHolder = obj;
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
        if (!(object instanceof NoItemEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        NoItemEpoxyItem that = (NoItemEpoxyItem) object;
        // Each field is compared null-safely: both null counts as a match, and one null counts as
        // a mismatch.
        if (this.nothingData != null ? !this.nothingData.equals(that.nothingData) : that.nothingData != null) {
            return false;
        }
        if (this.onButtonClick != null ? !this.onButtonClick.equals(that.onButtonClick) : that.onButtonClick != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own fields
        int result = (i * 31 * 31 * 31 * 31) + 0;
        // The slots after the superclass hash are nothingData, then onButtonClick, each 0 when
        // null. Example: superclass hash 2 with both fields null gives 2*31^6 = 1775007362.
        if (this.nothingData != null) {
            i = this.nothingData.hashCode();
        } else {
            i = 0;
        }
        result = (result * 31) + i;
        if (this.onButtonClick != null) {
            i = this.onButtonClick.hashCode();
        } else {
            i = 0;
        }
        return (result * 31) + i;
    }

    @Override
    public final NoItemEpoxyItem id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // Only nothingData is printed inside the braces; the handler is left out.
        StringBuilder sb = new StringBuilder("NoItemEpoxyItem_{noItemHolderData=");
        sb.append(this.nothingData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, NothingItemHolder obj) {
        NothingItemHolder itemHolder = obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, NothingItemHolder obj) {
        NothingItemHolder itemHolder = obj;
    }

    @Override
    public final void unbind(NothingItemHolder obj) {
        super.unbind(obj);
    }
}
