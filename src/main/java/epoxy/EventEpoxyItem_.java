package epoxy;

import app.bridge2.AddressCallback;
import app.bridge2.OrderCallback;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import app.events.EventPageViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.response.EventBodyData;

/**
 * The body data and the view model are compared by value. The four callbacks count only by
 * presence.
 */
public final class EventEpoxyItem_ extends EventEpoxyItem implements GeneratedModel<EventCouponHolder> {

    @Override
    public final void onVisibilityStateChanged(int visibilityState, EventCouponHolder holder) {
    }

    @Override
    public final void unbind(EventCouponHolder holder) {
        super.unbind(holder);
    }

    /**
     * This is compared with the view model's own equals, so what counts as a change depends on
     * that class.
     */
    public final EventEpoxyItem_ epoxyCashHolder(EventPageViewModel epoxyCashHolder) {
        onMutation();
        this.epoxyCashHolder = epoxyCashHolder;
        return this;
    }

    public final EventEpoxyItem_ eventBodyData(EventBodyData eventBodyData) {
        onMutation();
        this.eventBodyData = eventBodyData;
        return this;
    }

    public final EventEpoxyItem_ goToBannerEvent(OrderCallback goToBannerEvent) {
        onMutation();
        this.goToBannerEvent = goToBannerEvent;
        return this;
    }

    public final EventEpoxyItem_ goToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
        onMutation();
        this.goToOtherFragmentEvent = goToOtherFragmentEvent;
        return this;
    }

    /**
     * Every instance passes the same fixed string.
     */
    public final EventEpoxyItem_ defaultId() {
        id("eventEpoxyItem");
        return this;
    }

    /**
     * These are raw function types, and any non-null function is treated as equal to any other.
     */
    public final EventEpoxyItem_ onJsEvent(Function1 onJsEvent) {
        onMutation();
        this.onJsEvent = onJsEvent;
        return this;
    }

    public final EventEpoxyItem_ onClick(Function0 onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, EventCouponHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(EventCouponHolder holder, int position) {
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
        if (!(o instanceof EventEpoxyItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EventEpoxyItem_ that = (EventEpoxyItem_) o;
        // This check is null-safe: both null are equal, while only one null is not.
        if (eventBodyData != null ? !eventBodyData.equals(that.eventBodyData) : that.eventBodyData != null) {
            return false;
        }
        if (epoxyCashHolder != null ? !epoxyCashHolder.equals(that.epoxyCashHolder) : that.epoxyCashHolder != null) {
            return false;
        }
        if ((onClick == null) != (that.onClick == null)) {
            return false;
        }
        if ((onJsEvent == null) != (that.onJsEvent == null)) {
            return false;
        }
        if ((goToBannerEvent == null) != (that.goToBannerEvent == null)) {
            return false;
        }
        return (goToOtherFragmentEvent == null) == (that.goToOtherFragmentEvent == null);
    }

    @Override
    public final int hashCode() {
        int result = EpoxyHashes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (eventBodyData != null ? eventBodyData.hashCode() : 0)) * 31;
        // Each presence flag adds 1 or 0 and then multiplies by 31, matching the null checks in
        // equals.
        return ((((result + (epoxyCashHolder != null ? epoxyCashHolder.hashCode() : 0)) * 31
                + (onClick != null ? 1 : 0)) * 31 + (onJsEvent != null ? 1 : 0)) * 31
                + (goToBannerEvent != null ? 1 : 0)) * 31 + (goToOtherFragmentEvent != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.epoxy_item_event;
    }

    @Override
    public final EventEpoxyItem_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "EventEpoxyItem_{eventBodyData=" + eventBodyData + ", epoxyCashHolder=" + epoxyCashHolder
                + ", goToBannerEvent=" + goToBannerEvent
                + ", goToOtherFragmentEvent=" + goToOtherFragmentEvent + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth, EventCouponHolder holder) {
    }
}
