/*
 * Epoxy model for a cart summary row whose bound data is a price plus a click callback that takes
 * a Boolean. A controller chains the setters, then addTo records the model's state. handlePreBind
 * and handlePostBind check that state is unchanged around each bind of the
 * epoxy_item_cart_bottom_title layout. equals and hashCode compare the price by value and the
 * callback only by whether it is set.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;
import kotlin.jvm.functions.Function1;

public final class CartBottomTitleEpoxyItemModel extends CartBottomTitleEpoxyItem implements GeneratedModel<CartBottomTitleEpoxyItem.CartBottomTitleItemHolder> {
  public CartBottomTitleEpoxyItemModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, CartBottomTitleEpoxyItem.CartBottomTitleItemHolder object, int index) {
    // Runs before binding at position index and fails through Epoxy if the state no longer matches
    // what addTo recorded, for example a price set after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePostBind(CartBottomTitleEpoxyItem.CartBottomTitleItemHolder object, int index) {
    // Repeats the check after binding, which catches setters called from inside the bind itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void unbind(CartBottomTitleEpoxyItem.CartBottomTitleItemHolder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityStateChanged(int state, CartBottomTitleEpoxyItem.CartBottomTitleItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, CartBottomTitleEpoxyItem.CartBottomTitleItemHolder object) {
  }

  // Uses a fixed key as the model id.
  public CartBottomTitleEpoxyItemModel withFixedId() {
    // Every model built with this method gets the same id, so two of them in one controller build
    // would collide.
    id("cartBottom TitleEpoxyItem");
    return this;
  }

  /**
   * onMutation comes before the write so Epoxy sees the change while the model is still open to
   * edits.
   */
  public CartBottomTitleEpoxyItemModel onClick(Function1<? super Boolean, kotlin.Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public CartBottomTitleEpoxyItemModel price(Double price) {
    onMutation();
    this.price = price;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_cart_bottom_title;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CartBottomTitleEpoxyItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CartBottomTitleEpoxyItemModel that = (CartBottomTitleEpoxyItemModel) o;
    // Double.equals compares bit patterns, so 0.0 and -0.0 count as different prices while NaN
    // equals NaN.
    if (price != null ? !price.equals(that.price) : that.price != null) {
      return false;
    }
    // Callbacks match by presence only, so passing a fresh lambda on each rebuild is not a change
    // and triggers no rebind.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The price hash is added without a multiplier; with a null price and a set onClick the result
    // is 31 times the base value plus 1.
    result = result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The price prints under the label totalPrice, and the callback is left out.
    return "CartBottomTitleEpoxyItem_{"
        + "totalPrice=" + price
        + "}"
        + super.toString();
  }

  @Override
  public final CartBottomTitleEpoxyItemModel id(long id) {
      // Returns this class's type so an id(long) call can still chain into the setters above.
      super.id(id);
      return this;
  }
}
