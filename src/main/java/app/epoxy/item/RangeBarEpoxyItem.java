/*
 * Epoxy model for a range bar row bound to epoxy_item_rangebar, holding a minValue, a maxValue and
 * an onRangeChanged callback. Setters call onMutation before assigning so that changes after
 * adding are caught. equals and hashCode compare the two bounds by value but the callback only by
 * presence.
 */
package app.epoxy.item;

import com.zenvarel.R;
import com.zenvarel.app.dialog.filter.review.ChangeHeightPositionFunction;

public final class RangeBarEpoxyItem extends RangeBarModel
    implements com.airbnb.epoxy.GeneratedModel<RangeBarModel.RangeBarHolder>
{

  @Override
  public final void onVisibilityStateChanged(int visibilityState,
      RangeBarModel.RangeBarHolder holder) {
  }

  @Override
  public final void unbind(RangeBarModel.RangeBarHolder holder) {
    super.unbind(holder);
  }

  public final RangeBarEpoxyItem onRangeChanged(ChangeHeightPositionFunction onRangeChanged) {
    // Replacing one callback with another non-null one leaves equals true, so the swap alone does
    // not register as a model change.
    onMutation();
    this.onRangeChanged = onRangeChanged;
    return this;
  }

  public final RangeBarEpoxyItem withDefaultId() {
    // The id is a fixed string, so two range bars built this way in one controller would share it.
    id("rangeBar");
    return this;
  }

  public final RangeBarEpoxyItem maxValue(Integer maxValue) {
    // The value is boxed and may be null. It is stored as given, with no check against minValue.
    onMutation();
    this.maxValue = maxValue;
    return this;
  }

  public final RangeBarEpoxyItem minValue(Integer minValue) {
    onMutation();
    this.minValue = minValue;
    return this;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, RangeBarModel.RangeBarHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(RangeBarModel.RangeBarHolder holder, int position) {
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
    if (!(o instanceof RangeBarEpoxyItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RangeBarModel that = (RangeBarEpoxyItem) o;
    if ((onRangeChanged == null) != (that.onRangeChanged == null)) {
      return false;
    }
    // Null-safe comparison: two null bounds are equal, but a null and a non-null bound are not.
    if (minValue != null ? !minValue.equals(that.minValue) : that.minValue != null) {
      return false;
    }
    if (maxValue != null ? !maxValue.equals(that.maxValue) : that.maxValue != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Starts from the callback's 1 or 0, then folds in minValue and maxValue with the usual
    // multiply by 31.
    int result = (HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (onRangeChanged != null ? 1 : 0)) * 31;
    result = (result + (minValue != null ? minValue.hashCode() : 0)) * 31;
    return result + (maxValue != null ? maxValue.hashCode() : 0);
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_rangebar;
  }

  @Override
  public final RangeBarEpoxyItem id(long id) {
      super.id(id);
      return this;
  }

  @Override
  public final String toString() {
    return "RangeBarEpoxyItem_{"
        + "minPosition=" + minValue
        + ", maxPosition=" + maxValue
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RangeBarModel.RangeBarHolder holder) {
  }
}
