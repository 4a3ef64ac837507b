/*
 * Epoxy model for a spacer row bound to the epoxy_item_line_padding layout. The only builder
 * method, heightDp, turns a dp height into pixels for heightPx. equals, hashCode and toString
 * cover heightPx, backgroundColor and paddingPx, and each bind is checked for changes made after
 * the model was added.
 */
package app.epoxy.item;

import com.zenvarel.R;

import util.DisplayUtil;

public final class LinePaddingEpoxyItem extends LinePaddingModel
    implements com.airbnb.epoxy.GeneratedModel<LinePaddingModel.LinePaddingHolder>
{

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      LinePaddingModel.LinePaddingHolder holder) {
  }

  @Override
  public final void unbind(LinePaddingModel.LinePaddingHolder holder) {
    super.unbind(holder);
  }

  public final LinePaddingEpoxyItem heightDp(Integer heightDp) {
    // This runs before the null check, so even a null argument is treated as a mutation.
    onMutation();
    // A null height keeps the previous heightPx rather than clearing it.
    if (heightDp != null) {
      heightPx = DisplayUtil.dpToPx(heightDp.intValue());
    }
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, LinePaddingModel.LinePaddingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(LinePaddingModel.LinePaddingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
    super.addTo(modelCollector);
    addWithDebugValidation(modelCollector);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LinePaddingEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LinePaddingModel that = (LinePaddingEpoxyItem) o;
    // Boxed fields use null-safe equality, while paddingPx is compared with ==.
    if (heightPx != null ? !heightPx.equals(that.heightPx) : that.heightPx != null) {
      return false;
    }
    if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
      return false;
    }
    return paddingPx == that.paddingPx;
  }

  @Override
  public final int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // Mixes the same three fields that equals compares, so equal models hash alike.
    result = (result + (heightPx != null ? heightPx.hashCode() : 0)) * 31;
    return (result + (backgroundColor != null ? backgroundColor.hashCode() : 0)) * 31 + paddingPx;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_line_padding;
  }

  @Override
  public final LinePaddingEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final String toString() {
    return "LinePaddingEpoxyItem_{"
        + "heightDp=" + heightPx
        + ", backgroundColor=" + backgroundColor
        + ", sidePadding=" + paddingPx
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LinePaddingModel.LinePaddingHolder holder) {
  }
}
