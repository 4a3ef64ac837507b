/*
 * Epoxy model for a loading row whose only own state is the onBind action. Its one setter, named
 * setRetryListener, goes through onMutation. The bind hooks use
 * validateStateHasNotChangedSinceAdded to report changes made after the model was added or during
 * binding. equals and hashCode add onBind to the superclass state, and toString prints empty
 * braces followed by the superclass text.
 */
package app.epoxy;


import core.base.ViewBindingHolder;

public final class ProgressEpoxyItem extends ProgressItemModel implements com.airbnb.epoxy.GeneratedModel<ProgressItemHolder> {

    /**
     * This setter writes onBind. Like the others, it calls onMutation() first and returns this.
     */
    public final ProgressEpoxyItem setRetryListener(ItemAction action) {
        onMutation();
        this.onBind = action;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ProgressItemHolder obj, int i) {
        ProgressItemHolder itemHolder = obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ProgressItemHolder obj, int i) {
        ProgressItemHolder itemHolder = obj;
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
        if (!(object instanceof ProgressEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ProgressEpoxyItem that = (ProgressEpoxyItem) object;
        // Null-safe: the models are equal when both onBind values are null or when the two are
        // equal.
        return this.onBind != null ? this.onBind.equals(that.onBind) : that.onBind == null;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own field
        int result = (i * 31 * 31 * 31 * 31 * 31) + 0;
        // The superclass hash is multiplied by 31 five times, then onBind's hash is added, or 0
        // when it is null. Example: superclass hash 1 with onBind null gives 28629151.
        if (this.onBind != null) {
            i = this.onBind.hashCode();
        } else {
            i = 0;
        }
        return result + i;
    }

    @Override
    public final ProgressEpoxyItem id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // onBind is not part of the text.
        return "ProgressEpoxyItem_{}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ProgressItemHolder obj) {
        // Visibility callbacks ignore all of their arguments.
        ProgressItemHolder itemHolder = obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, ProgressItemHolder obj) {
        ProgressItemHolder itemHolder = obj;
    }

    @Override
    public final void unbind(ProgressItemHolder obj) {
        super.unbind(obj);
    }
}
