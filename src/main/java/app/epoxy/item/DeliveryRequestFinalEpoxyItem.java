/*
 * Epoxy row for epoxy_item_delivery_request_final on top of DeliveryRequestCompleteModel; the only
 * state set here is the onClick listener from setAction. Bind hooks check that the model did not
 * change after being added, and equals and hashCode track only whether onClick is set.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;

public final class DeliveryRequestFinalEpoxyItem extends DeliveryRequestCompleteModel implements GeneratedModel<DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder holder, int position) {
    DeliveryRequestCompleteViewHolder viewHolder = (DeliveryRequestCompleteViewHolder)holder;
    // Throws through Epoxy's check when the hash differs from the one stored by
    // addWithDebugValidation in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder holder, int position) {
    DeliveryRequestCompleteViewHolder viewHolder = (DeliveryRequestCompleteViewHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int position, DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder holder) {
    DeliveryRequestCompleteViewHolder viewHolder = (DeliveryRequestCompleteViewHolder)holder;
  }

  @Override
  public final void onVisibilityChanged(float z, float z2, int height, int width, DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder holder) {
    DeliveryRequestCompleteViewHolder viewHolder = (DeliveryRequestCompleteViewHolder)holder;
  }

  @Override
  public final void unbind(DeliveryRequestCompleteModel.DeliveryRequestCompleteViewHolder holder) {
    super.unbind((DeliveryRequestCompleteViewHolder)holder);
  }

  /**
   * Function0 is used raw, so any zero-argument Kotlin function fits, whatever its return type.
   */
  public DeliveryRequestFinalEpoxyItem setAction(Function0 listener) {
    // onMutation() runs before onClick is replaced; keep this order in any new setter.
    onMutation();
    this.onClick = listener;
    return this;
  }

  public DeliveryRequestFinalEpoxyItem withDefaultId() {
    // The id is a fixed string, the same on every instance that calls this.
    id("deliveryRequestFinal");
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_delivery_request_final;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Adding first and validating second means the stored hash already includes any setter calls
    // made before addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeliveryRequestFinalEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliveryRequestFinalEpoxyItem that = (DeliveryRequestFinalEpoxyItem) o;
    // onClick counts only by null-ness, so replacing one listener with another leaves two models
    // equal.
    if ((onClick == null) != (that.onClick == null)) {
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
    // With h = super.hashCode() and onClick set, the result is h·31^5 + 1; without it, h·31^5,
    // wrapping on int overflow.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // None of this class's state is printed, only the super text.
    return "DeliveryRequestFinalEpoxyItem_{" +
        "}" + super.toString();
  }

  @Override
  public final DeliveryRequestFinalEpoxyItem id(long id) {
      super.id(id);
      return this;
  }
}
