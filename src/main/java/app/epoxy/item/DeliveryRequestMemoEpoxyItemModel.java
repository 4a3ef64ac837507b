/*
 * Epoxy model for the delivery request memo row. It holds a warning flag in the field required,
 * the shipping address, the selected request option and a callback that reports validity. A
 * controller sets these through chained setters, each calling onMutation first, and then adds the
 * model. addTo records its state, and the pre-bind and post-bind checks fail if that state changed
 * before or during binding. equals and hashCode compare the data fields by value and the callback
 * by presence to decide whether the epoxy_item_delivery_request_memo layout is rebound.
 */
package app.epoxy.item;

import app.model.response.OrderTemporaryData;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import com.zenvarel.app.page.order_request_frag.RequestModifyController.SetEmptyWarningReference;

public final class DeliveryRequestMemoEpoxyItemModel extends DeliveryRequestMemoEpoxyItem implements GeneratedModel<DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder> {
  public DeliveryRequestMemoEpoxyItemModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object, int index) {
    // Fails through Epoxy if, for example, the warning flag was flipped after the model was added
    // to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePostBind(DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object, int index) {
    // Runs after the bind and catches setters called during it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @SuppressWarnings({ "unchecked", "deprecation" })
  public void E(DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void unbind(DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityStateChanged(int state, DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
      DeliveryRequestMemoEpoxyItem.DeliveryRequestMemoItemHolder object) {
  }

  // Uses a fixed key as the model id.
  public DeliveryRequestMemoEpoxyItemModel withFixedId() {
    // Because this id is constant, only one memo model can be added per controller build without
    // an id clash.
    id("idOfSelfDeliveryRequestMemo");
    return this;
  }

  /**
   * The argument is stored in the field required, which equals, hashCode and toString all read.
   */
  public DeliveryRequestMemoEpoxyItemModel isEmptyWarning(boolean isEmptyWarning) {
    onMutation();
    this.required = isEmptyWarning;
    return this;
  }

  public DeliveryRequestMemoEpoxyItemModel request(OrderTemporaryData.DataEntity.ShipAddressBean request) {
    onMutation();
    this.request = request;
    return this;
  }

  public DeliveryRequestMemoEpoxyItemModel selectedOption(
      OrderTemporaryData.DataEntity.InfoBean.DeliveryRequestsBean selectedOption) {
    onMutation();
    this.selectedOption = selectedOption;
    return this;
  }

  /**
   * Only whether this reference is null takes part in equality, so a new reference on each rebuild
   * causes no rebind.
   */
  public DeliveryRequestMemoEpoxyItemModel onValidChanged(SetEmptyWarningReference onValidChanged) {
    onMutation();
    this.onValidChanged = onValidChanged;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_item_delivery_request_memo;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state reflects the fully configured model.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeliveryRequestMemoEpoxyItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliveryRequestMemoEpoxyItemModel that = (DeliveryRequestMemoEpoxyItemModel) o;
    // Primitive flag compared first; differing warning states mean the row must be rebound.
    if (required != that.required) {
      return false;
    }
    if (request != null ? !request.equals(that.request) : that.request != null) {
      return false;
    }
    if (selectedOption != null ? !selectedOption.equals(that.selectedOption) : that.selectedOption != null) {
      return false;
    }
    // Presence-only comparison for the callback.
    if ((onValidChanged == null) != (that.onValidChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The flag adds 1 or 0 with no multiplier. With required true and everything else null, the
    // result is 31 * 31 * 31 * (base + 1).
    result = result + (required ? 1 : 0);
    result = 31 * result + (request != null ? request.hashCode() : 0);
    result = 31 * result + (selectedOption != null ? selectedOption.hashCode() : 0);
    result = 31 * result + (onValidChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callback is not printed, and required appears under the label isEmptyWarning.
    return "DeliveryRequestMemoEpoxyItem_{"
        + "isEmptyWarning=" + required
        + ", shipAddressBean=" + request
        + ", deliveryRequestsBean=" + selectedOption
        + "}"
        + super.toString();
  }

  @Override
  public DeliveryRequestMemoEpoxyItemModel id(long id) {
    // Returns this class's type so an id(long) call can be chained.
    super.id(id);
    return this;
  }
}
