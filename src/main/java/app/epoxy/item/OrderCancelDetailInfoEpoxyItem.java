/*
 * Epoxy row for epoxy_item_order_cancel_detail_info, reusing CouponDetailModel and its holder. The
 * cancel, goToDialogEvent and itemCache setters fill couponInfo, tracker and itemCache, each after
 * onMutation. couponInfo is compared by value, while tracker and itemCache count only by whether
 * they are set, which is all Epoxy sees when it decides whether the row changed.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class OrderCancelDetailInfoEpoxyItem extends CouponDetailModel implements GeneratedModel<CouponDetailModel.CouponDetailHolder> {
  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CouponDetailModel.CouponDetailHolder holder, int position) {
    CouponDetailHolder viewHolder = (CouponDetailHolder)holder;
    // Epoxy throws here when the model's hash differs from the one stored in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(CouponDetailModel.CouponDetailHolder holder, int position) {
    CouponDetailHolder viewHolder = (CouponDetailHolder)holder;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int position, CouponDetailModel.CouponDetailHolder holder) {
    CouponDetailHolder viewHolder = (CouponDetailHolder)holder;
  }

  @Override
  public final void onVisibilityChanged(float z, float z2, int height, int width, CouponDetailModel.CouponDetailHolder holder) {
    CouponDetailHolder viewHolder = (CouponDetailHolder)holder;
  }

  @Override
  public final void unbind(CouponDetailModel.CouponDetailHolder holder) {
    super.unbind((CouponDetailHolder)holder);
  }

  @Override
  public final int getDefaultLayout() {
    return com.zenvarel.R.layout.epoxy_item_order_cancel_detail_info;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Added to the controller before addWithDebugValidation(controller).
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderCancelDetailInfoEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderCancelDetailInfoEpoxyItem that = (OrderCancelDetailInfoEpoxyItem) o;
    // couponInfo relies on the equals of the value passed to cancel; null on both sides counts as
    // equal.
    if ((couponInfo != null ? !couponInfo.equals(that.couponInfo) : that.couponInfo != null)) {
      return false;
    }
    if ((tracker == null) != (that.tracker == null)) {
      return false;
    }
    // A different non-null itemCache leaves the models equal, so swapping caches alone makes no
    // change Epoxy can see.
    if ((itemCache == null) != (that.itemCache == null)) {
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
    result = 31 * result + (couponInfo != null ? couponInfo.hashCode() : 0);
    // With h = super.hashCode(), couponInfo null and both others set, the result is 31·(h·31^6 +
    // 1) + 1 = h·31^7 + 32.
    result = 31 * result + (tracker != null ? 1 : 0);
    result = 31 * result + (itemCache != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // couponInfo prints as cancelBean and tracker as goToDialogEvent, matching the setter names
    // rather than the fields.
    return "OrderCancelDetailInfoEpoxyItem_{" +
        "cancelBean=" + couponInfo +
        ", goToDialogEvent=" + tracker +
        ", itemCache=" + itemCache +
        "}" + super.toString();
  }

  @Override
  public final OrderCancelDetailInfoEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final OrderCancelDetailInfoEpoxyItem id(CharSequence key) {
      super.id(key);
      return this;
  }

  public final OrderCancelDetailInfoEpoxyItem cancel(app.model.response.OrderRequestCancelData.DataBean.CancelBean cancel) {
      onMutation();
      // The value is stored in couponInfo, the field that equals and hashCode compare.
      this.couponInfo = cancel;
      return this;
  }

  public final OrderCancelDetailInfoEpoxyItem goToDialogEvent(app.bridge2.CartCallback goToDialogEvent) {
      onMutation();
      this.tracker = goToDialogEvent;
      return this;
  }

  public final OrderCancelDetailInfoEpoxyItem itemCache(CouponDetailModel.ItemCache itemCache) {
      onMutation();
      this.itemCache = itemCache;
      return this;
  }
}
