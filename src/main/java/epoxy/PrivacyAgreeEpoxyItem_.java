package epoxy;

import app.bridge2.LoginCallback;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelPriceController;

/**
 * This item carries only two callbacks. Equality looks at whether each is set, not which object it
 * is.
 */
public final class PrivacyAgreeEpoxyItem_ extends PrivacyAgreeEpoxyItem
        implements GeneratedModel<PrivacyAgreeEpoxyItem.PrivacyAgreeHolder> {
    @Override
    public final void E(PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
    }

    @Override
    public final void x(int visibilityState, PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
    }

    @Override
    public final void y(PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
        super.y(holder);
    }

    public final PrivacyAgreeEpoxyItem_ goToIntentFilterActivityEvent(LoginCallback goToIntentFilterActivityEvent) {
        t();
        this.goToIntentFilterActivityEvent = goToIntentFilterActivityEvent;
        return this;
    }

    /**
     * Every instance passes the same fixed string.
     */
    public final PrivacyAgreeEpoxyItem_ defaultId() {
        r("privacyAgreeEpoxyItem");
        return this;
    }

    public final PrivacyAgreeEpoxyItem_ onAgreeChanged(OrderCancelPriceController.PrivacyCollectSetter onAgreeChanged) {
        t();
        this.onAgreeChanged = onAgreeChanged;
        return this;
    }

    @Override
    public final void a(PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        controller.addInternal(this);
        e(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrivacyAgreeEpoxyItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PrivacyAgreeEpoxyItem_ that = (PrivacyAgreeEpoxyItem_) o;
        // Putting a new callback object in place of an old one keeps the models equal, so swapping
        // listeners alone is not seen as a change.
        if ((goToIntentFilterActivityEvent == null) != (that.goToIntentFilterActivityEvent == null)) {
            return false;
        }
        return (onAgreeChanged == null) == (that.onAgreeChanged == null);
    }

    @Override
    public final int hashCode() {
        // Each set callback adds 1 before the multiply. With both set, the tail is (base + 1) * 31
        // + 1.
        return (EpoxyHashes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
                + (goToIntentFilterActivityEvent != null ? 1 : 0)) * 31
                + (onAgreeChanged != null ? 1 : 0);
    }

    @Override
    public final int n() {
        return com.zenvarel.R.layout.epoxy_item_privacy_agree;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "PrivacyAgreeEpoxyItem_{goToIntentFilterActivityEvent=" + goToIntentFilterActivityEvent + "}"
                + super.toString();
    }

    @Override
    public final void w(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                        PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
    }
}
