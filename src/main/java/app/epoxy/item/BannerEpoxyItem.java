/*
 * Banner carousel list model: its hooks pass the bind position on with messages about changes
 * before and during binding, it names a fixed layout, and it defines equality, hashing and text
 * form from the banner style, items, referrer and whether its callbacks and cache are set.
 * Equality and hash code follow the same fields, so models that compare equal always hash alike.
 * Because callbacks and the cache count only as set or unset, a fresh listener object on each
 * rebuild leaves the model equal.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class BannerEpoxyItem extends BannerCarouselModel
  implements GeneratedModel<BannerCarouselModel.BannerViewHolder> {

  @Override
  public void a(Object object, int position) {
    // Hands z the position with a message about a change between adding the model and binding it;
    // b below sends a second message for a change during the bind call.
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, Object object) {
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void q(long id) {
    super.q(id);
  }

  @Override
  public void d(EpoxyController controller) {
    // The model is registered with addInternal before the controller is passed on to e, so the
    // controller already holds it at that point.
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.epoxy_item_banner;
  }

  @Override
  public void x(int visibility, BannerCarouselModel.BannerViewHolder object) {
    super.x(visibility, object);
  }

  @Override
  public void y(BannerCarouselModel.BannerViewHolder object) {
    super.y(object);
  }

  @Override
  public void E(BannerViewHolder object) {
    super.E(object);
  }

  @Override
  public void w(float height, float width, int oldHeight, int oldWidth,
      BannerCarouselModel.BannerViewHolder object) {
    super.w(height, width, oldHeight, oldWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BannerEpoxyItem)) return false;
    // Superclass state is compared first, and only models that match there reach the per-field
    // checks below.
    if (!super.equals(o)) return false;
    BannerEpoxyItem that = (BannerEpoxyItem) o;
    if (bannerStyle != null ? !bannerStyle.equals(that.bannerStyle) : that.bannerStyle != null) {
      return false;
    }
    if (items != null ? !items.equals(that.items) : that.items != null) {
      return false;
    }
    // Only whether the listener is set matters: two models with different non-null listeners still
    // compare equal.
    if ((trackListener == null) != (that.trackListener == null)) {
      return false;
    }
    if ((trackingParams == null) != (that.trackingParams == null)) {
      return false;
    }
    if (referrer != null ? !referrer.equals(that.referrer) : that.referrer != null) {
      return false;
    }
    if ((itemCache == null) != (that.itemCache == null)) {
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
    result = 31 * result + (bannerStyle != null ? bannerStyle.hashCode() : 0);
    result = 31 * result + (items != null ? items.hashCode() : 0);
    result = 31 * result + (trackListener != null ? 1 : 0);
    result = 31 * result + (trackingParams != null ? 1 : 0);
    result = 31 * result + (referrer != null ? referrer.hashCode() : 0);
    result = 31 * result + (itemCache != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BannerEpoxyItem_{" +
        "bannerType=" + bannerStyle +
        ", bannerDataList=" + items +
        ", goToBannerEvent=" + trackListener +
        ", amplitudeEvent=" + trackingParams +
        ", zoningName=" + referrer +
        ", itemCache=" + itemCache +
        "}" + super.toString();
  }
}
