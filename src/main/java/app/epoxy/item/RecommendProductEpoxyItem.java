/*
 * Product card model for a recommendation list: it fixes the card layout, brackets binding with
 * checks that the model hasn't changed since it was added to a controller, and defines equality,
 * hashing and text form from the product fields. Text and price fields, the sale percent and the
 * like state are compared by value, while the three callbacks count only as set or unset. Because
 * those checks compare hash codes, every field in equals also feeds hashCode in the same order.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

public final class RecommendProductEpoxyItem extends ProductCardModel
  implements GeneratedModel<ProductCardModel.ProductCardHolder> {

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ProductCardModel.ProductCardHolder object, int position) {
    // Fires before binding; a hash code that differs from the one stored in addTo means something
    // changed the model after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ProductCardModel.ProductCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public RecommendProductEpoxyItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after the model is added and keeps the hash code the two bind
    // hooks check.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    // This layout is returned when no other is set; Epoxy also uses it as the default view type,
    // so cards sharing it can reuse each other's views.
    return com.zenvarel.R.layout.holder_cart_recommend_product;
  }

  @Override
  public void onVisibilityStateChanged(int visibility, ProductCardModel.ProductCardHolder object) {
    super.onVisibilityStateChanged(visibility, object);
  }

  @Override
  public void unbind(ProductCardModel.ProductCardHolder object) {
    super.unbind(object);
  }


  public void E(ProductCardModel.ProductCardHolder object) {

  }

  @Override
  public void onVisibilityChanged(float height, float width, int oldHeight, int oldWidth,
      ProductCardModel.ProductCardHolder object) {
    super.onVisibilityChanged(height, width, oldHeight, oldWidth, object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecommendProductEpoxyItem)) return false;
    if (!super.equals(o)) return false;
    RecommendProductEpoxyItem that = (RecommendProductEpoxyItem) o;
    if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
      return false;
    }
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (sellerName != null ? !sellerName.equals(that.sellerName) : that.sellerName != null) {
      return false;
    }
    if (contentEnabled != null ? !contentEnabled.equals(that.contentEnabled) : that.contentEnabled != null) {
      return false;
    }
    if (finalPrice != null ? !finalPrice.equals(that.finalPrice) : that.finalPrice != null) {
      return false;
    }
    // salePercent is a primitive and compared directly; contentEnabled and liked, just above and
    // below, go through equals, and null matches only null.
    if (salePercent != that.salePercent) {
      return false;
    }
    if (liked != null ? !liked.equals(that.liked) : that.liked != null) {
      return false;
    }
    if ((onProductClick == null) != (that.onProductClick == null)) {
      return false;
    }
    if ((onRecycle == null) != (that.onRecycle == null)) {
      return false;
    }
    if ((onHeartToggle == null) != (that.onHeartToggle == null)) {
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
    result = 31 * result + (productName != null ? productName.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (sellerName != null ? sellerName.hashCode() : 0);
    result = 31 * result + (contentEnabled != null ? contentEnabled.hashCode() : 0);
    result = 31 * result + (finalPrice != null ? finalPrice.hashCode() : 0);
    // The sale percent enters the hash as its own number: with result r just before this step, a
    // sale of 15 gives 31r + 15.
    result = 31 * result + salePercent;
    result = 31 * result + (liked != null ? liked.hashCode() : 0);
    result = 31 * result + (onProductClick != null ? 1 : 0);
    result = 31 * result + (onRecycle != null ? 1 : 0);
    result = 31 * result + (onHeartToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecommendProductEpoxyItem_{" +
        "productName=" + productName +
        ", imageUrl=" + imageUrl +
        ", sellerName=" + sellerName +
        ", isSell=" + contentEnabled +
        ", price=" + finalPrice +
        ", salePercent=" + salePercent +
        ", isBookmark=" + liked +
        "}" + super.toString();
  }
}
