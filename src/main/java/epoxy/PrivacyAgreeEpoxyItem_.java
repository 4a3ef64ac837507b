/*
 * Epoxy model for the privacy-agreement row in the order-cancel flow, bound to PrivacyAgreeHolder
 * and inflated from R.layout.epoxy_item_privacy_agree. A controller sets the agreement flag and
 * two callbacks through chainable setters that each call onMutation() first. The pre-bind and
 * post-bind hooks then check that the model has not changed since it was added. equals and
 * hashCode compare isAgreed by value and the callbacks by presence, so only a change in agreement,
 * or a callback appearing or disappearing, makes Epoxy bind the row again.
 */
package epoxy;

import app.bridge2.LoginCallback;
import app.epoxy.item.HashCodes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelPriceController;

public final class PrivacyAgreeEpoxyItem_ extends PrivacyAgreeEpoxyItem
        implements GeneratedModel<PrivacyAgreeEpoxyItem.PrivacyAgreeHolder> {

    @Override
    public final void onVisibilityStateChanged(int visibilityState, PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
    }

    @Override
    public final void unbind(PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
        super.unbind(holder);
    }

    /**
     * Like the other setters, this calls onMutation() before storing the value, so any change made
     * after the model joins a controller is reported. It returns this for chaining.
     */
    public final PrivacyAgreeEpoxyItem_ goToIntentFilterActivityEvent(LoginCallback goToIntentFilterActivityEvent) {
        onMutation();
        this.goToIntentFilterActivityEvent = goToIntentFilterActivityEvent;
        return this;
    }

    /**
     * Epoxy derives the long id from this fixed string, so every model built through defaultId()
     * gets the same id. Only one such row can appear in a list without an id clash.
     */
    public final PrivacyAgreeEpoxyItem_ defaultId() {
        id("privacyAgreeEpoxyItem");
        return this;
    }

    public final PrivacyAgreeEpoxyItem_ onAgreeChanged(OrderCancelPriceController.PrivacyCollectSetter onAgreeChanged) {
        onMutation();
        this.onAgreeChanged = onAgreeChanged;
        return this;
    }

    public final PrivacyAgreeEpoxyItem_ isAgreed(boolean isAgreed) {
        onMutation();
        this.isAgreed = isAgreed;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder, int position) {
        // Epoxy compares the current hashCode with the one recorded when the model was added, so a
        // setter called in between shows up here with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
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
        // Both callbacks count only by presence; swapping one non-null setter for another does not
        // make the models differ.
        if ((goToIntentFilterActivityEvent == null) != (that.goToIntentFilterActivityEvent == null)) {
            return false;
        }
        // The agreement flag is the only value compared in full, so toggling it is what makes
        // Epoxy's diff see a change.
        if (isAgreed != that.isAgreed) {
            return false;
        }
        return (onAgreeChanged == null) == (that.onAgreeChanged == null);
    }

    @Override
    public final int hashCode() {
        int result = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31)
                + (goToIntentFilterActivityEvent != null ? 1 : 0)) * 31
                + (onAgreeChanged != null ? 1 : 0);
        // The shown agreement comes last, so a rebuild after it changes binds the row again.
        return result * 31 + (isAgreed ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return com.zenvarel.R.layout.epoxy_item_privacy_agree;
    }

    @Override
    public final PrivacyAgreeEpoxyItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "PrivacyAgreeEpoxyItem_{goToIntentFilterActivityEvent=" + goToIntentFilterActivityEvent + "}"
                + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth, PrivacyAgreeEpoxyItem.PrivacyAgreeHolder holder) {
    }
}
