/*
 * Epoxy model for a coupon discount row, bound to the epoxy_item_order_coupon_max_discount layout
 * with an OrderCouponMaxDiscountModel holder. It compares four flags by value and three callbacks
 * by presence: apply, cancel and tracker. isBottomSheet() sets one flag to true and calls
 * onMutation first. addTo records state that the pre-bind and post-bind checks compare against,
 * and equals and hashCode decide when Epoxy rebinds.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class OrderCouponDiscountEpoxyModel extends BaseCouponDiscountModel implements GeneratedModel<OrderCouponMaxDiscountModel> {
  public OrderCouponDiscountEpoxyModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, OrderCouponMaxDiscountModel object, int index) {
    // Fails through Epoxy if a flag or callback presence changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void handlePostBind(OrderCouponMaxDiscountModel object, int index) {
    // Repeats the check after the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }


  @SuppressWarnings({ "unchecked", "deprecation" })
  public void E(OrderCouponMaxDiscountModel object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void unbind(OrderCouponMaxDiscountModel object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityStateChanged(int state, OrderCouponMaxDiscountModel object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth,
      OrderCouponMaxDiscountModel object) {
  }

  // Marks the item as shown inside a bottom sheet.
  public OrderCouponDiscountEpoxyModel isBottomSheet() {
    // The method takes no argument and only ever sets the flag to true.
    onMutation();
    this.highlighted = true;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_item_order_coupon_max_discount;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Follows super.addTo so the snapshot sees the final flag values.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderCouponDiscountEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderCouponDiscountEpoxyModel that = (OrderCouponDiscountEpoxyModel) o;
    // Each boolean must match exactly; for example, applied true against false means a different
    // row and a rebind.
    if (couponAvailable != that.couponAvailable) {
      return false;
    }
    if (applied != that.applied) {
      return false;
    }
    if (changed != that.changed) {
      return false;
    }
    if (highlighted != that.highlighted) {
      return false;
    }
    // Callbacks compare by presence only, so new lambda instances do not force a rebind.
    if ((onApply == null) != (that.onApply == null)) {
      return false;
    }
    if ((onCancel == null) != (that.onCancel == null)) {
      return false;
    }
    if ((tracker == null) != (that.tracker == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The flags add 1 or 0, and the first is added without a multiplier. With only highlighted
    // true and no callbacks, the sum is 31^6 times the base value, plus 31^3.
    result = result + (couponAvailable ? 1 : 0);
    result = 31 * result + (applied ? 1 : 0);
    result = 31 * result + (changed ? 1 : 0);
    result = 31 * result + (highlighted ? 1 : 0);
    result = 31 * result + (onApply != null ? 1 : 0);
    result = 31 * result + (onCancel != null ? 1 : 0);
    result = 31 * result + (tracker != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // onApply and onCancel are left out of the output, while tracker is printed under the label
    // amplitudeEvent.
    return "OrderCouponMaxDiscountEpoxyItem_{"
        + "isHaveAvailableCoupon=" + couponAvailable
        + ", isAppliedCoupon=" + applied
        + ", isChangedProduct=" + changed
        + ", isBottomSheet=" + highlighted
        + ", amplitudeEvent=" + tracker
        + "}"
        + super.toString();
  }

  @Override
  public OrderCouponDiscountEpoxyModel id(long id) {
    // Returns this class's type so an id(long) call can be chained.
    super.id(id);
    return this;
  }
}
