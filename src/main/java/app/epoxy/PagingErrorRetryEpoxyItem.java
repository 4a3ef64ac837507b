package app.epoxy;

import com.airbnb.epoxy.c0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.t_2;

import core.base.ViewBindingHolder;

@Deprecated
public final class PagingErrorRetryEpoxyItem extends PagingErrorItemModel implements c0_2<PagingErrorItemHolder> {
    @Override
    public final void E(t_2 holder) {
        // The cast has no other effect, but a wrong holder type still throws ClassCastException.
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) holder;
    }

    @Override
    public final void x(int i, t_2 holder) {
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) holder;
    }

    @Override
    public final void y(t_2 holder) {
        super.y((PagingErrorItemHolder) holder);
    }

    @Override
    public final void y(ViewBindingHolder holder) {
        // Any ViewBindingHolder that is not a PagingErrorItemHolder makes this cast throw.
        super.y((PagingErrorItemHolder) holder);
    }

    @Override
    public final void a(Object obj, int i) {
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) obj;
        z(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) obj;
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
        if (!(object instanceof PagingErrorRetryEpoxyItem)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        PagingErrorRetryEpoxyItem that = (PagingErrorRetryEpoxyItem) object;
        // Both-null fields compare equal. A null on only one side returns false.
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
        // i3 stays 0 when onRetryClick is null, matching the null rule in equals.
        int i3 = 0;
        if (this.errorData != null) {
            i = this.errorData.hashCode();
        } else {
            i = 0;
        }
        // With super hash 1 and both fields null, the final value is 31^6 = 887503681. Int
        // overflow wraps.
        i2 = (i2 * 31) + i;
        if (this.onRetryClick != null) {
            i3 = this.onRetryClick.hashCode();
        }
        return (i2 * 31) + i3;
    }

    @Override
    public final void q(long j) {
        super.q(j);
    }

    @Override
    public final String toString() {
        // onRetryClick is not printed, although equals compares it.
        StringBuilder sb = new StringBuilder("PagingErrorRetryEpoxyItem_{errorData=");
        sb.append(this.errorData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void w(float f, float f2, int i, int i2, Object obj) {
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) obj;
    }

    @Override
    public final void x(int i, Object obj) {
        PagingErrorItemHolder itemHolder = (PagingErrorItemHolder) obj;
    }

    @Override
    public final void y(Object obj) {
        super.y((PagingErrorItemHolder) obj);
    }
}
