package app.epoxy.item;

import base.BaseHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

/**
 * Epoxy model inflating epoxy_item_order_cancel_complete. htmlText is its only own field in
 * equals, so a new title string is what makes it differ.
 */
public final class OrderCancelCompleteEpoxyItem extends OrderCancelCompleteModel implements GeneratedModel<OrderCancelCompleteModel.OrderCancelCompleteViewHolder> {
  @Override
  public void a(Object holder, int position) {
    // Throws ClassCastException if a holder of another type arrives.
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void x(int position, EpoxyHolder holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void x(int position, Object holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void E(EpoxyHolder holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void w(float z, float z2, int height, int width, Object holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void y(Object holder) {
    super.y((OrderCancelCompleteViewHolder)holder);
  }

  @Override
  public void y(EpoxyHolder holder) {
    super.y((OrderCancelCompleteViewHolder)holder);
  }

  @Override
  public void y(BaseHolder holder) {
    super.y((OrderCancelCompleteViewHolder)holder);
  }

  public OrderCancelCompleteEpoxyItem withDefaultId() {
    // Every call passes the same literal, so all instances built with withDefaultId receive an
    // identical argument.
    r("orderCancelCompleteEpoxyItem");
    return this;
  }

  public OrderCancelCompleteEpoxyItem setTitle(String title) {
    // t() runs before htmlText is written, as in every setter here. Keep that order in new
    // setters.
    t();
    // The title is stored as given. A null title equals only another null title.
    this.htmlText = title;
    return this;
  }

  @Override
  public int n() {
    return R.layout.epoxy_item_order_cancel_complete;
  }

  @Override
  public void d(EpoxyController controller) {
    // Added to the controller first, then e(controller).
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderCancelCompleteEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderCancelCompleteEpoxyItem that = (OrderCancelCompleteEpoxyItem) o;
    if ((htmlText != null ? !htmlText.equals(that.htmlText) : that.htmlText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // empty slots add 0 to the hash
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    // Four empty slots come first, so the super hash h enters as h * 923521 (31^4) before htmlText
    // is added.
    result = 31 * result + (htmlText != null ? htmlText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderCancelCompleteEpoxyItem_{" +
        "title=" + htmlText +
        "}" + super.toString();
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
