/*
 * Epoxy row for epoxy_item_order_cancel_complete on top of OrderCancelCompleteModel, holding one
 * string, htmlText, which setTitle sets. Bind hooks check that the model did not change after
 * being added; equals and hashCode follow htmlText, so a new title makes Epoxy see a changed row.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class OrderCancelCompleteEpoxyItem extends OrderCancelCompleteModel implements GeneratedModel<OrderCancelCompleteModel.OrderCancelCompleteViewHolder> {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCancelCompleteViewHolder holder, int position) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
    // Epoxy throws here if the hash now differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(OrderCancelCompleteViewHolder holder, int position) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, OrderCancelCompleteViewHolder holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void onVisibilityChanged(float z, float z2, int height, int width, OrderCancelCompleteViewHolder holder) {
    OrderCancelCompleteViewHolder viewHolder = (OrderCancelCompleteViewHolder)holder;
  }

  @Override
  public void unbind(OrderCancelCompleteViewHolder holder) {
    super.unbind(holder);
  }

  public OrderCancelCompleteEpoxyItem withDefaultId() {
    // Gives the same fixed string id to every instance that calls this.
    id("orderCancelCompleteEpoxyItem");
    return this;
  }

  public OrderCancelCompleteEpoxyItem setTitle(String title) {
    // onMutation runs before htmlText changes; null is accepted and stored as is.
    onMutation();
    this.htmlText = title;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_item_order_cancel_complete;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // State is recorded after the model joins the controller, so setTitle belongs before addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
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
    // Null-safe: two null titles are equal, while a null and a non-null one are not.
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
    // A null htmlText adds 0, giving h·31^5 for h = super.hashCode().
    result = 31 * result + (htmlText != null ? htmlText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // htmlText is printed under the title label.
    return "OrderCancelCompleteEpoxyItem_{" +
        "title=" + htmlText +
        "}" + super.toString();
  }

  @Override
  public OrderCancelCompleteEpoxyItem id(long id) {
    super.id(id);
    return this;
  }
}
