/*
 * Epoxy model for an error row that stores an error payload and a click action. Both setters mark
 * the model as changing through onMutation. The pre- and post-bind hooks call
 * validateStateHasNotChangedSinceAdded, so a change made after the model was added to a
 * controller, or made during binding, is reported. equals and hashCode combine the superclass
 * state with errorData and onButtonClick, so a change in either makes a different model when Epoxy
 * compares models. The visibility callbacks do nothing.
 */
package app.epoxy;


import holder.ErrorHolder;
import core.base.ViewBindingHolder;

public final class ErrorEpoxyItem extends ErrorItemModel implements com.airbnb.epoxy.GeneratedModel<ErrorItemHolder> {

    /**
     * Each setter calls onMutation() before writing its field and returns this so calls can be chained.
     */
    public final ErrorEpoxyItem setRetryListener(ItemAction action) {
        onMutation();
        this.onButtonClick = action;
        return this;
    }

    public final ErrorEpoxyItem setErrorHolderData(ErrorHolder errorHolder) {
        onMutation();
        this.errorData = errorHolder;
        return this;
    }

    /**
     * Only assigns the fixed string id; errorData and onButtonClick keep whatever values they had.
     */
    public final ErrorEpoxyItem resetErrorHolder() {
        id("errorEpoxyHolder");
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ErrorItemHolder obj, int i) {
        ErrorItemHolder itemHolder = obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void handlePostBind(ErrorItemHolder obj, int i) {
        ErrorItemHolder itemHolder = obj;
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
        if (!(object instanceof ErrorEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ErrorEpoxyItem that = (ErrorEpoxyItem) object;
        // Null-safe: two models whose errorData are both null match on this field.
        if (this.errorData != null ? !this.errorData.equals(that.errorData) : that.errorData != null) {
            return false;
        }
        return this.onButtonClick != null ? this.onButtonClick.equals(that.onButtonClick) : that.onButtonClick == null;
    }

    @Override
    public final int hashCode() {
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own fields
        int result = (i * 31 * 31 * 31 * 31) + 0;
        // A null field adds 0. Example: superclass hash h, errorData null and listener hash 5 give
        // ((h*31^4)*31 + 0)*31 + 5 = h*31^6 + 5, which wraps on int overflow.
        if (this.errorData != null) {
            i = this.errorData.hashCode();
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

    /**
     * Overridden only to narrow the return type, so id(long) can sit in a setter chain.
     */
    @Override
    public final ErrorEpoxyItem id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final String toString() {
        // The text shows errorData only; onButtonClick does not appear, and the superclass text
        // follows the braces.
        StringBuilder sb = new StringBuilder("ErrorEpoxyItem_{errorHolderData=");
        sb.append(this.errorData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Both visibility callbacks ignore their arguments; the local copy of the holder is never
     * read.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ErrorItemHolder obj) {
        ErrorItemHolder itemHolder = obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, ErrorItemHolder obj) {
        ErrorItemHolder itemHolder = obj;
    }

    @Override
    public final void unbind(ErrorItemHolder obj) {
        super.unbind(obj);
    }
}
