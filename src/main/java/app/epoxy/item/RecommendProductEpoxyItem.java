package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for a recommended product card. Every field that equals compares also feeds hashCode, so
 * two equal items always hash alike.
 */
public final class RecommendProductEpoxyItem extends ProductCardModel
  implements GeneratedModel<ProductCardModel.ProductCardHolder> {

  @Override
  public void a(Object object, int position) {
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
    controller.addInternal(this);
    e(controller);
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.holder_cart_recommend_product;
  }

  @Override
  public void x(int visibility, ProductCardModel.ProductCardHolder object) {
    super.x(visibility, object);
  }

  @Override
  public void y(ProductCardModel.ProductCardHolder object) {
    super.y(object);
  }

  @Override
  public void E(ProductCardModel.ProductCardHolder object) {
    super.E(object);
  }

  @Override
  public void w(float height, float width, int oldHeight, int oldWidth,
      ProductCardModel.ProductCardHolder object) {
    super.w(height, width, oldHeight, oldWidth, object);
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
    if (isSell != null ? !isSell.equals(that.isSell) : that.isSell != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    if (salePercent != that.salePercent) {
      return false;
    }
    if (isBookmark != null ? !isBookmark.equals(that.isBookmark) : that.isBookmark != null) {
      return false;
    }
    // The three callbacks count only as set or unset. Replacing one non-null callback with another
    // keeps the items equal.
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
    // With super.hashCode() at 1, the four empty slots leave 31^4 = 923521 before productName is
    // mixed in. Reordering these lines changes every hash.
    result = 31 * result + (productName != null ? productName.hashCode() : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (sellerName != null ? sellerName.hashCode() : 0);
    result = 31 * result + (isSell != null ? isSell.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    // salePercent is added as a raw int, so a negative percent lowers the hash instead of failing.
    result = 31 * result + salePercent;
    result = 31 * result + (isBookmark != null ? isBookmark.hashCode() : 0);
    // A callback adds 1 when set and 0 when null, which matches how equals treats it.
    result = 31 * result + (onProductClick != null ? 1 : 0);
    result = 31 * result + (onRecycle != null ? 1 : 0);
    result = 31 * result + (onHeartToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks are not printed. Two items that print the same text can still be unequal when only
    // one has a callback set.
    return "RecommendProductEpoxyItem_{" +
        "productName=" + productName +
        ", imageUrl=" + imageUrl +
        ", sellerName=" + sellerName +
        ", isSell=" + isSell +
        ", price=" + price +
        ", salePercent=" + salePercent +
        ", isBookmark=" + isBookmark +
        "}" + super.toString();
  }
}
