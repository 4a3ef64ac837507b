package app.epoxy;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.t_2;

import core.base.ViewBindingHolder;

/**
 * Model for a progress row. onBind is the only field added to the superclass state for equality
 * and hash.
 */
public final class ProgressEpoxyItem extends ProgressItemModel implements c0_2<ProgressItemHolder> {
    @Override
    public final void E(t_2 holder) {
        // The cast does nothing else, but a wrong holder type still throws ClassCastException.
        ProgressItemHolder itemHolder = (ProgressItemHolder) holder;
    }

    @Override
    public final void x(int i, t_2 holder) {
        ProgressItemHolder itemHolder = (ProgressItemHolder) holder;
    }

    @Override
    public final void y(t_2 holder) {
        super.y((ProgressItemHolder) holder);
    }

    @Override
    public final void y(ViewBindingHolder holder) {
        super.y((ProgressItemHolder) holder);
    }

    /**
     * This setter writes onBind. Like the others, it calls t() first and returns this.
     */
    public final ProgressEpoxyItem setRetryListener(ItemAction action) {
        t();
        this.onBind = action;
        return this;
    }

    @Override
    public final void a(Object obj, int i) {
        ProgressItemHolder itemHolder = (ProgressItemHolder) obj;
        z(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        ProgressItemHolder itemHolder = (ProgressItemHolder) obj;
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
        if (!(object instanceof ProgressEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ProgressEpoxyItem that = (ProgressEpoxyItem) object;
        return this.onBind != null ? this.onBind.equals(that.onBind) : that.onBind == null;
    }

    @Override
    public final int hashCode() {
        // The fifth factor of 31 is the slot onBind is added into. With super hash 1 and onBind
        // null, the result is 31^5 = 28629151.
        int i = super.hashCode();
        // Four empty slots after the superclass hash, then the model's own field
        int result = (i * 31 * 31 * 31 * 31 * 31) + 0;
        if (this.onBind != null) {
            i = this.onBind.hashCode();
        } else {
            i = 0;
        }
        return result + i;
    }

    @Override
    public final void q(long j) {
        super.q(j);
    }

    @Override
    public final String toString() {
        // No field values appear here, although onBind takes part in equals.
        return "ProgressEpoxyItem_{}" + super.toString();
    }

    @Override
    public final void w(float f, float f2, int i, int i2, Object obj) {
        ProgressItemHolder itemHolder = (ProgressItemHolder) obj;
    }

    @Override
    public final void x(int i, Object obj) {
        ProgressItemHolder itemHolder = (ProgressItemHolder) obj;
    }

    @Override
    public final void y(Object obj) {
        super.y((ProgressItemHolder) obj);
    }
}
