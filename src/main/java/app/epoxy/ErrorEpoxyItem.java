package app.epoxy;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.t_2;

import holder.ErrorHolder;
import core.base.ViewBindingHolder;

/**
 * Model for an error row. Equality and hash cover errorData and onButtonClick on top of the
 * superclass state.
 */
public final class ErrorEpoxyItem extends ErrorItemModel implements c0_2<ErrorItemHolder> {
    @Override
    public final void E(t_2 holder) {
        // The cast has no other effect, but a holder of another type still fails here with
        // ClassCastException.
        ErrorItemHolder itemHolder = (ErrorItemHolder) holder;
    }

    @Override
    public final void x(int i, t_2 holder) {
        ErrorItemHolder itemHolder = (ErrorItemHolder) holder;
    }

    @Override
    public final void y(t_2 holder) {
        super.y((ErrorItemHolder) holder);
    }

    @Override
    public final void y(ViewBindingHolder holder) {
        super.y((ErrorItemHolder) holder);
    }

    /**
     * Each setter calls t() before writing its field and returns this so calls can be chained.
     */
    public final ErrorEpoxyItem setRetryListener(ItemAction action) {
        t();
        this.onButtonClick = action;
        return this;
    }

    public final ErrorEpoxyItem setErrorHolderData(ErrorHolder errorHolder) {
        t();
        this.errorData = errorHolder;
        return this;
    }

    /**
     * Returns this so it chains like the setters.
     */
    public final ErrorEpoxyItem resetErrorHolder() {
        r("errorEpoxyHolder");
        return this;
    }

    @Override
    public final void a(Object obj, int i) {
        ErrorItemHolder itemHolder = (ErrorItemHolder) obj;
        z(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        ErrorItemHolder itemHolder = (ErrorItemHolder) obj;
        z(i, "The model was changed during the bind call.");
    }

    @Override
    public final void d(q_2 controller) {
        // The model is added to the controller before e receives it.
        controller.addInternal(this);
        e(controller);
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
        // Two nulls count as equal. A null on one side only makes the models unequal.
        if (this.errorData != null ? !this.errorData.equals(that.errorData) : that.errorData != null) {
            return false;
        }
        return this.onButtonClick != null ? this.onButtonClick.equals(that.onButtonClick) : that.onButtonClick == null;
    }

    @Override
    public final int hashCode() {
        // With super hash 1 and both fields null, the result is 31^6 = 887503681. Larger values
        // wrap silently in int arithmetic.
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own fields
        int result = (i * 31 * 31 * 31 * 31) + 0;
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

    @Override
    public final void q(long j) {
        super.q(j);
    }

    @Override
    public final String toString() {
        // Only errorData is printed, although onButtonClick also takes part in equals and
        // hashCode.
        StringBuilder sb = new StringBuilder("ErrorEpoxyItem_{errorHolderData=");
        sb.append(this.errorData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void w(float f, float f2, int i, int i2, Object obj) {
        ErrorItemHolder itemHolder = (ErrorItemHolder) obj;
    }

    @Override
    public final void x(int i, Object obj) {
        ErrorItemHolder itemHolder = (ErrorItemHolder) obj;
    }

    @Override
    public final void y(Object obj) {
        super.y((ErrorItemHolder) obj);
    }
}
