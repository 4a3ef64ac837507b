/*
 * Delivery address row model: chained setters fill in the address, a highlight flag and four
 * callbacks, and binding is bracketed by checks that the model's state hasn't changed since it was
 * added to a controller. Every setter calls onMutation before writing, which in Epoxy rejects a
 * change to a model a controller has already taken in. The hash code recorded on adding is what
 * those checks compare against, so equals and hashCode cover the same fields.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.bridge2.AddressCallback;
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable;

public final class DeliveryChangeEpoxyItem extends DeliveryAddressModel
  implements GeneratedModel<DeliveryAddressModel.DeliveryAddressHolder> {

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryAddressModel.DeliveryAddressHolder object, int position) {
    // Runs before the view holder is bound; if the hash code differs from the one recorded in
    // addTo, this message names the window between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(DeliveryAddressModel.DeliveryAddressHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final DeliveryChangeEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Adding comes first, then addWithDebugValidation records the state the bind checks compare
    // against, so a setter called after this point is caught.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_delivery_change;
  }

  public DeliveryChangeEpoxyItem deliveryAddressesData(
      DeliveryAddressesDataTable deliveryAddressesData) {
    // Called before the field is written, so a model already added to a controller fails here
    // instead of drifting from what the list shows.
    onMutation();
    address = deliveryAddressesData;
    return this;
  }

  public DeliveryChangeEpoxyItem isLast(boolean isLast) {
    onMutation();
    // The flag passed as isLast is stored in highlighted, which equals and hashCode compare by
    // value.
    highlighted = isLast;
    return this;
  }

  public DeliveryChangeEpoxyItem goToOtherFragmentEvent(AddressCallback goToOtherFragmentEvent) {
    onMutation();
    modifyListener = goToOtherFragmentEvent;
    return this;
  }

  public DeliveryChangeEpoxyItem onItemClick(Function1 onItemClick) {
    onMutation();
    onSelect = onItemClick;
    return this;
  }

  public DeliveryChangeEpoxyItem onBindListener(Function1 onBindListener) {
    onMutation();
    onDeleteClick = onBindListener;
    return this;
  }

  public DeliveryChangeEpoxyItem onAction(Function0 onAction) {
    onMutation();
    onSelectAction = onAction;
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibility, DeliveryAddressModel.DeliveryAddressHolder object) {
    super.onVisibilityStateChanged(visibility, object);
  }

  @Override
  public final void unbind(DeliveryAddressModel.DeliveryAddressHolder object) {
    super.unbind(object);
  }

  @Override
  public final void onVisibilityChanged(float height, float width, int oldHeight, int oldWidth, DeliveryAddressModel.DeliveryAddressHolder object) {
    super.onVisibilityChanged(height, width, oldHeight, oldWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DeliveryChangeEpoxyItem)) return false;
    if (!super.equals(o)) return false;
    DeliveryChangeEpoxyItem that = (DeliveryChangeEpoxyItem) o;
    // A null address equals only another null address; otherwise the address's own equals decides.
    if (address != null ? !address.equals(that.address) : that.address != null) {
      return false;
    }
    if (highlighted != that.highlighted) {
      return false;
    }
    // The four callbacks count only as set or unset, so rebuilding with new lambda instances
    // leaves the model equal.
    if ((onDeleteClick == null) != (that.onDeleteClick == null)) {
      return false;
    }
    if ((onSelectAction == null) != (that.onSelectAction == null)) {
      return false;
    }
    if ((modifyListener == null) != (that.modifyListener == null)) {
      return false;
    }
    if ((onSelect == null) != (that.onSelect == null)) {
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
    result = 31 * result + (address != null ? address.hashCode() : 0);
    // Worked example: with super.hashCode() = 1, the four bare multiplies above give 923521 (31^4)
    // before the address term is added; any overflow wraps, as int arithmetic does in Java.
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (onDeleteClick != null ? 1 : 0);
    result = 31 * result + (onSelectAction != null ? 1 : 0);
    result = 31 * result + (modifyListener != null ? 1 : 0);
    result = 31 * result + (onSelect != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryChangeEpoxyItem_{" +
        "deliveryAddressesData=" + address +
        ", isLast=" + highlighted +
        ", goToOtherFragmentEvent=" + modifyListener +
        "}" + super.toString();
  }
}
