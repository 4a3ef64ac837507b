/*
 * Epoxy model for an informational notice row on the order cancel screen, bound to the
 * epoxy_item_order_cancel_info layout. Its data fields are a title, a background color, a text
 * color and an icon resource. title() writes a fixed text and withFixedId() sets a constant id.
 * onMutation runs before the write, and addTo records state that handlePreBind and handlePostBind
 * check. equals and hashCode compare all four fields by value, so a change to any of them makes
 * Epoxy rebind.
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class OrderCancelInfoEpoxyItemModel extends OrderCancelInfoEpoxyItem implements GeneratedModel<OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder> {
  public OrderCancelInfoEpoxyItemModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder object, int index) {
    // Throws through Epoxy if any of the four fields changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePostBind(OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder object, int index) {
    // Same check after bind, catching edits made during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void unbind(OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityStateChanged(int state, OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, OrderCancelInfoEpoxyItem.OrderCancelInfoItemHolder object) {
  }

  // Uses a fixed key as the model id.
  public OrderCancelInfoEpoxyItemModel withFixedId() {
    // A constant id means at most one such notice can be added per controller build.
    id("orderCancelInfoEpoxyItem");
    return this;
  }

  // Notice asking to cancel the items bought together first.
  public OrderCancelInfoEpoxyItemModel title() {
    // The method takes no argument, so every call produces the same text and leaves later binds
    // unchanged.
    onMutation();
    this.title = "\uc774 \uc0c1\ud488\uc744 \ucde8\uc18c\ud558\ub824\uba74, \ud568\uaed8 \uad6c\ub9e4\ud55c \uc0c1\ud488\uc744 \uba3c\uc800 \ucde8\uc18c\ud574 \uc8fc\uc138\uc694.";
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_order_cancel_info;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the recorded state covers the title written by title().
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderCancelInfoEpoxyItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    OrderCancelInfoEpoxyItemModel that = (OrderCancelInfoEpoxyItemModel) o;
    // Null-safe comparison: two null titles match, while a null and a non-null title do not.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      return false;
    }
    if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
      return false;
    }
    // The icon is an int resource id compared with ==, so 0 matches only 0.
    return (iconRes == that.iconRes);
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the fields are folded in below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The title hash is added directly and each later field is multiplied in with 31; iconRes
    // enters as its raw int.
    result = result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
    result = 31 * result + iconRes;
    return result;
  }

  @Override
  public String toString() {
    // iconRes is printed under the label infoImage.
    return "OrderCancelInfoEpoxyItem_{"
        + "title=" + title
        + ", backgroundColor=" + backgroundColor
        + ", textColor=" + textColor
        + ", infoImage=" + iconRes
        + "}"
        + super.toString();
  }

  @Override
  public final OrderCancelInfoEpoxyItemModel id(long id) {
      // Returns this class's type so an id(long) call can be chained.
      super.id(id);
      return this;
  }
}
