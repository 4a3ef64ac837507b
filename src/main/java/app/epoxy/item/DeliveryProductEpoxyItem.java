/*
 * Epoxy row for epoxy_item_delivery_product on top of DeliveryProductModel, filled through the
 * product, wideLayout and paymentCallback setters. Bind hooks check that state did not change
 * after the model was added, and each setter calls onMutation before writing for the same reason.
 * product and wideLayout take part in equals and hashCode; paymentCallback does not.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class DeliveryProductEpoxyItem extends DeliveryProductModel implements GeneratedModel<DeliveryProductModel.DeliveryProductViewHolder> {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, DeliveryProductViewHolder holder, int position) {
    DeliveryProductViewHolder viewHolder = (DeliveryProductViewHolder)holder;
    // Fails through Epoxy's check if the model's hash differs from the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(DeliveryProductViewHolder holder, int position) {
    DeliveryProductViewHolder viewHolder = (DeliveryProductViewHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DeliveryProductViewHolder holder) {
    DeliveryProductViewHolder viewHolder = (DeliveryProductViewHolder)holder;
  }

  @Override
  public void onVisibilityChanged(float z, float z2, int height, int width, DeliveryProductViewHolder holder) {
    DeliveryProductViewHolder viewHolder = (DeliveryProductViewHolder)holder;
  }

  @Override
  public void unbind(DeliveryProductViewHolder holder) {
    super.unbind(holder);
  }

  @Override
  public int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_delivery_product;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeliveryProductEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliveryProductEpoxyItem that = (DeliveryProductEpoxyItem) o;
    // product is compared by value and wideLayout directly; two rows differing only in
    // paymentCallback are still equal, so Epoxy sees no change.
    if ((product != null ? !product.equals(that.product) : that.product != null)) {
      return false;
    }
    if (wideLayout != that.wideLayout) {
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
    result = 31 * result;
    // With product null, h = super.hashCode() and wideLayout true, the result is h·31^8 + 1: seven
    // bare multiplications, then one more that adds 1.
    result = 31 * result + (product != null ? product.hashCode() : 0);
    result = 31 * result;
    result = 31 * result + (wideLayout ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // product is printed under orderDetailData and wideLayout under isOrderCancel; the other two
    // entries are fixed text.
    return "DeliveryProductEpoxyItem_{" +
        "infoData=null" +
        ", orderDetailData=" + product +
        ", goToProductEvent=null" +
        ", isOrderCancel=" + wideLayout +
        "}" + super.toString();
  }

  @Override
  public DeliveryProductEpoxyItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DeliveryProductEpoxyItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  public DeliveryProductEpoxyItem product(app.model.response.OrderDetailBean.DeliveryStatus.DeliveryProductData product) {
    onMutation();
    this.product = product;
    return this;
  }

  public DeliveryProductEpoxyItem wideLayout(boolean wideLayout) {
    onMutation();
    this.wideLayout = wideLayout;
    return this;
  }

  /**
   * paymentCallback still calls onMutation even though it is left out of equals and hashCode.
   */
  public DeliveryProductEpoxyItem paymentCallback(app.bridge2.PaymentCallback paymentCallback) {
    onMutation();
    this.paymentCallback = paymentCallback;
    return this;
  }
}
