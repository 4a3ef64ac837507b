/*
 * Epoxy model for the header row of a delivery request screen. It carries a shipping address, the
 * chosen delivery request option and two callbacks: a tap event and a selection reference. The
 * chained setters run onMutation before writing so Epoxy can catch edits made after the model was
 * added. addTo records the state that the pre-bind and post-bind checks compare against. equals
 * and hashCode decide, by value for the two data fields and by presence for the callbacks, whether
 * Epoxy rebinds the epoxy_item_delivery_request_header layout.
 */
package app.epoxy.item;

import app.bridge2.GlobalEvent;
import app.model.response.OrderTemporaryData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import com.zenvarel.app.page.order_request_frag.RequestModifyController.HeaderSelectReference;

public final class DeliveryRequestHeaderEpoxyItemModel extends DeliveryRequestHeaderEpoxyItem implements GeneratedModel<DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder> {
  public DeliveryRequestHeaderEpoxyItemModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object, int index) {
    // Throws through Epoxy when the address, option or callback presence changed after addTo
    // recorded the state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePostBind(DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object, int index) {
    // Catches mutations made during the bind call itself, which the pre-bind check cannot see.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @SuppressWarnings({ "unchecked", "deprecation" })
  public void E(DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void unbind(DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityStateChanged(int state, DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
      DeliveryRequestHeaderEpoxyItem.DeliveryRequestHeaderItemHolder object) {
  }

  /**
   * The address bean is compared with its own equals, so changing one of its fields after adding
   * the model can trip the bind checks.
   */
  public DeliveryRequestHeaderEpoxyItemModel request(OrderTemporaryData.DataEntity.ShipAddressBean request) {
    onMutation();
    this.request = request;
    return this;
  }

  public DeliveryRequestHeaderEpoxyItemModel selectedOption(
      OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean selectedOption) {
    onMutation();
    this.selectedOption = selectedOption;
    return this;
  }

  public DeliveryRequestHeaderEpoxyItemModel onTap(GlobalEvent onTap) {
    onMutation();
    this.onTap = onTap;
    return this;
  }

  /**
   * As with onTap, only a switch between null and non-null affects equality and hashing.
   */
  public DeliveryRequestHeaderEpoxyItemModel onSelected(HeaderSelectReference onSelected) {
    onMutation();
    this.onSelected = onSelected;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_item_delivery_request_header;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo, because the state it records is what handlePreBind and
    // handlePostBind later validate.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeliveryRequestHeaderEpoxyItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliveryRequestHeaderEpoxyItemModel that = (DeliveryRequestHeaderEpoxyItemModel) o;
    // A null request matches only another null request; otherwise the beans' own equals decides.
    if (request != null ? !request.equals(that.request) : that.request != null) {
      return false;
    }
    if (selectedOption != null ? !selectedOption.equals(that.selectedOption) : that.selectedOption != null) {
      return false;
    }
    // Listeners compare by presence only, so replacing one non-null onTap with another leaves the
    // models equal and causes no rebind.
    if ((onTap == null) != (that.onTap == null)) {
      return false;
    }
    if ((onSelected == null) != (that.onSelected == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The request hash is added directly and each later field is folded in with 31. For example,
    // with every field null or unset the result equals 31 * 31 * 31 times the base value.
    result = result + (request != null ? request.hashCode() : 0);
    result = 31 * result + (selectedOption != null ? selectedOption.hashCode() : 0);
    result = 31 * result + (onTap != null ? 1 : 0);
    result = 31 * result + (onSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // onSelected is not printed; the labels shown here differ from the field names.
    return "DeliveryRequestHeaderEpoxyItem_{"
        + "shipAddressBean=" + request
        + ", deliveryRequestsBean=" + selectedOption
        + ", globalEvent=" + onTap
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryRequestHeaderEpoxyItemModel id(long id) {
    // Returns this class's type so an id(long) call can still be chained.
    super.id(id);
    return this;
  }
}
