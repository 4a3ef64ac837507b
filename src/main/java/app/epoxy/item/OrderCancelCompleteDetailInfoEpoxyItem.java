/*
 * Detail row for a completed order cancellation: setters attach the cancellation data, two event
 * callbacks and an item cache, and binding is bracketed by checks that nothing changed since the
 * model joined a controller. Equality and hashing use the cancellation data by value and the
 * callbacks and cache only by presence, so rebuilding with fresh callback objects keeps the model
 * equal.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import app.bridge2.CartCallback;
import app.bridge2.GlobalEvent;
import app.model.response.OrderCancelResponse;

public final class OrderCancelCompleteDetailInfoEpoxyItem extends OrderCancelCompleteDetailModel
  implements GeneratedModel<OrderCancelCompleteDetailModel.CancelCompleteHolder> {

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCancelCompleteDetailModel.CancelCompleteHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(OrderCancelCompleteDetailModel.CancelCompleteHolder object, int position) {
    // Runs after binding, so a setter triggered from inside the bind itself is reported with this
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final OrderCancelCompleteDetailInfoEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Order matters: the model is added first, then addWithDebugValidation stores the hash code
    // that handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_order_cancel_complete_detail_info;
  }

  public OrderCancelCompleteDetailInfoEpoxyItem cancelBean(OrderCancelResponse.DataBean.CancelBean cancelBean) {
    onMutation();
    orderInfo = cancelBean;
    return this;
  }

  public OrderCancelCompleteDetailInfoEpoxyItem goToDialogEvent(CartCallback goToDialogEvent) {
    onMutation();
    listener = goToDialogEvent;
    return this;
  }

  public OrderCancelCompleteDetailInfoEpoxyItem globalEvent(GlobalEvent globalEvent) {
    onMutation();
    actionListener = globalEvent;
    return this;
  }

  public OrderCancelCompleteDetailInfoEpoxyItem assignDefaultId() {
    // The fixed string is hashed into the model id, so every item set up this way gets the same id
    // and two of them in one build would share it.
    id("orderCancelCompleteDetailInfoEpoxyItem");
    return this;
  }

  public OrderCancelCompleteDetailInfoEpoxyItem itemCache(ItemCache itemCache) {
    onMutation();
    // Equals and hashCode only check that cache is set, so swapping one cache object for another
    // leaves the model equal.
    cache = itemCache;
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibility, OrderCancelCompleteDetailModel.CancelCompleteHolder object) {
    super.onVisibilityStateChanged(visibility, object);
  }

  @Override
  public final void unbind(OrderCancelCompleteDetailModel.CancelCompleteHolder object) {
    super.unbind(object);
  }

  @Override
  public final void onVisibilityChanged(float height, float width, int oldHeight, int oldWidth, OrderCancelCompleteDetailModel.CancelCompleteHolder object) {
    super.onVisibilityChanged(height, width, oldHeight, oldWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCancelCompleteDetailInfoEpoxyItem)) return false;
    if (!super.equals(o)) return false;
    OrderCancelCompleteDetailInfoEpoxyItem that = (OrderCancelCompleteDetailInfoEpoxyItem) o;
    // The cancellation data is the only field compared by value; null on both sides counts as
    // equal.
    if (orderInfo != null ? !orderInfo.equals(that.orderInfo) : that.orderInfo != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((actionListener == null) != (that.actionListener == null)) {
      return false;
    }
    if ((cache == null) != (that.cache == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four fixed slots, each contributing 0.
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (orderInfo != null ? orderInfo.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (actionListener != null ? 1 : 0);
    // Worked example: if only cache differs, set on one model and null on the other, this last
    // step adds 1 versus 0, so the two hash codes differ by exactly 1.
    result = 31 * result + (cache != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderCancelCompleteDetailInfoEpoxyItem_{" +
        "cancelBean=" + orderInfo +
        ", goToDialogEvent=" + listener +
        ", globalEvent=" + actionListener +
        ", itemCache=" + cache +
        "}" + super.toString();
  }
}
