/*
 * Epoxy model for the coupon page's header that holds the coupon and its products' count on the
 * base class. Each setter calls onMutation before storing its value, and equals and hashCode cover
 * both values, so Epoxy's diff rebinds the header only when one of them changes. addTo registers
 * the model with debug validation, and the bind hooks then check that no setter ran after that.
 */
package app.epoxy.item;

import app.model.response.CouponListData;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

/**
 * Epoxy model inflating epoxy_item_coupon_header (the coupon's available-products page header):
 * the coupon and the products' total count.
 */
public final class CouponHeaderEpoxyItem_ extends CouponHeaderEpoxyItem implements GeneratedModel<CouponHeaderEpoxyItem.CouponHeaderHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CouponHeaderEpoxyItem.CouponHeaderHolder holder, int position) {
    // Throws with this message if the model's state differs from what was recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CouponHeaderEpoxyItem.CouponHeaderHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_coupon_header;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state once it is added, which the bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  /** The page has one header: its id is fixed. */
  public CouponHeaderEpoxyItem_ couponHeaderId() {
    super.id("couponHeader");
    return this;
  }

  public CouponHeaderEpoxyItem_ setCouponData(CouponListData.DataBean couponData) {
    // Must come before the change: it is what lets Epoxy reject a setter called on a model already
    // added to a controller.
    onMutation();
    setCouponDataBean(couponData);
    return this;
  }

  public CouponHeaderEpoxyItem_ setCouponCount(String count) {
    onMutation();
    setTotalCount(count);
    return this;
  }

  @Override
  public CouponHeaderEpoxyItem_ spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CouponHeaderEpoxyItem_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CouponHeaderEpoxyItem_ that = (CouponHeaderEpoxyItem_) o;
    // A null coupon equals only a null coupon.
    if ((getCouponDataBean() != null ? !getCouponDataBean().equals(that.getCouponDataBean()) : that.getCouponDataBean() != null)) {
      return false;
    }
    return getTotalCount().equals(that.getTotalCount());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getCouponDataBean() != null ? getCouponDataBean().hashCode() : 0);
    result = 31 * result + getTotalCount().hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "CouponHeaderEpoxyItem_{" +
        "couponDataBean=" + getCouponDataBean() +
        ", totalCount=" + getTotalCount() +
        "}" + super.toString();
  }
}
