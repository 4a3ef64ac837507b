/*
 * Epoxy model for an event row bound to EventCouponHolder and inflated from
 * R.layout.epoxy_item_event. Its chainable setters store the event body data, the
 * EventPageViewModel, two Kotlin callbacks and two bridge callbacks, each calling t() before
 * writing. Adding it puts the model into the controller through addInternal and then passes the
 * controller to e(). equals and hashCode compare the data and view model by value but the four
 * callbacks only by presence, which decides when Epoxy's diff rebinds the row.
 */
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

public final class EventEpoxyItem_ extends EventEpoxyItem implements GeneratedModel<EventCouponHolder> {
    @Override
    public final void E(EventCouponHolder holder) {
    }

    @Override
    public final void x(int visibilityState, EventCouponHolder holder) {
    }

    @Override
    public final void y(EventCouponHolder holder) {
        super.y(holder);
    }

    public final EventEpoxyItem_ epoxyCashHolder(EventPageViewModel epoxyCashHolder) {
        t();
        this.epoxyCashHolder = epoxyCashHolder;
        return this;
    }

    public final EventEpoxyItem_ eventBodyData(EventBodyData eventBodyData) {
        t();
        this.eventBodyData = eventBodyData;
        return this;
    }

    public final EventEpoxyItem_ goToBannerEvent(OrderCallback goToBannerEvent) {
        t();
        this.goToBannerEvent = goToBannerEvent;
        return this;
    }

    public final EventEpoxyItem_ goToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
        t();
        this.goToOtherFragmentEvent = goToOtherFragmentEvent;
        return this;
    }

    /**
     * Passes the same fixed string to r() every time, so every model built through defaultId()
     * gets that same argument.
     */
    public final EventEpoxyItem_ defaultId() {
        r("eventEpoxyItem");
        return this;
    }

    public final EventEpoxyItem_ onJsEvent(Function1 onJsEvent) {
        t();
        this.onJsEvent = onJsEvent;
        return this;
    }

    public final EventEpoxyItem_ onClick(Function0 onClick) {
        t();
        this.onClick = onClick;
        return this;
    }

    @Override
    public final void a(EventCouponHolder holder, int position) {
        z(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int position, EventCouponHolder holder) {
        z(position, "The model was changed during the bind call.");
    }

    @Override
    public final void d(EpoxyController controller) {
        // Adds this model straight through controller.addInternal, then hands the same controller
        // to e().
        controller.addInternal(this);
        e(controller);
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
        // The body data and the view model are compared with their own equals, where null equals
        // only null.
        if (eventBodyData != null ? !eventBodyData.equals(that.eventBodyData) : that.eventBodyData != null) {
            return false;
        }
        if (epoxyCashHolder != null ? !epoxyCashHolder.equals(that.epoxyCashHolder) : that.epoxyCashHolder != null) {
            return false;
        }
        // The Kotlin lambdas and bridge callbacks count only by presence; two different non-null
        // onClick lambdas leave the models equal.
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
        // The hash folds fields in the same order as equals, multiplying by 31 at each step. Each
        // callback adds 1 if set and 0 if not.
        int result = EpoxyHashes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (eventBodyData != null ? eventBodyData.hashCode() : 0)) * 31;
        return ((((result + (epoxyCashHolder != null ? epoxyCashHolder.hashCode() : 0)) * 31
                + (onClick != null ? 1 : 0)) * 31 + (onJsEvent != null ? 1 : 0)) * 31
                + (goToBannerEvent != null ? 1 : 0)) * 31 + (goToOtherFragmentEvent != null ? 1 : 0);
    }

    @Override
    public final int n() {
        return R.layout.epoxy_item_event;
    }

    @Override
    public final void q(long id) {
        super.q(id);
    }

    @Override
    public final String toString() {
        return "EventEpoxyItem_{eventBodyData=" + eventBodyData + ", epoxyCashHolder=" + epoxyCashHolder
                + ", goToBannerEvent=" + goToBannerEvent
                + ", goToOtherFragmentEvent=" + goToOtherFragmentEvent + "}" + super.toString();
    }

    @Override
    public final void w(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
                        EventCouponHolder holder) {
    }
}
