/*
 * Holds the state of one cancel-reason row: the reason data, whether its detail is shown, and a
 * selection callback. Setters call onMutation and return this. equals and hashCode compare the
 * reason by value, detailVisible directly and the callback by null-ness. The pre- and post-bind
 * checks compare that hash with the state recorded at addTo.
 */
package app.epoxy.item;

import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelSelectController.SelectReasonFunction;

import app.model.response.OrderRequestCancelData;

public final class ReasonsEpoxyItem2 extends ReasonsEpoxyItem implements com.airbnb.epoxy.GeneratedModel<ReasonsEpoxyItem.ReasonsItemHolder> {
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ReasonsItemHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ReasonsItemHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holderFactory) {
    super.addTo(holderFactory);
    // Runs after super.addTo and records the state that handlePreBind and handlePostBind check
    // against.
    addWithDebugValidation(holderFactory);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ReasonsEpoxyItem2)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ReasonsEpoxyItem2 that = (ReasonsEpoxyItem2) o;
    if (selectedReason != null ? !selectedReason.equals(that.selectedReason) : that.selectedReason != null) {
      return false;
    }
    // detailVisible is part of equality, so flipping it through setOpen makes Epoxy treat the row
    // as changed and rebind it.
    if (detailVisible != that.detailVisible) {
      return false;
    }
    // Only the listener's presence counts, so a fresh listener object on each build keeps the
    // model equal.
    if ((onReasonSelected == null) != (that.onReasonSelected == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (selectedReason != null ? selectedReason.hashCode() : 0);
    result = 31 * result + (detailVisible ? 1 : 0);
    result = 31 * result + (onReasonSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints selectedReason and detailVisible under the labels reasonsBean and isOpen. The
    // listener is not printed.
    return "ReasonsEpoxyItem_{"
        + "reasonsBean=" + selectedReason
        + ", isOpen=" + detailVisible
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, ReasonsItemHolder object) {
  }

  @Override
  public void unbind(ReasonsItemHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop,
      ReasonsItemHolder holder) {
  }

  public ReasonsEpoxyItem2 setReasonsData(OrderRequestCancelData.DataBean.ReasonsBean reasonsData) {
    onMutation();
    selectedReason = reasonsData;
    return this;
  }

  public ReasonsEpoxyItem2 setOpen(boolean isOpen) {
    // After addTo, change this by building a new model instead, since a change here alters the
    // hash the bind checks compare.
    onMutation();
    this.detailVisible = isOpen;
    return this;
  }

  public ReasonsEpoxyItem2 setCancelSelectListener(SelectReasonFunction cancelSelectListener) {
    onMutation();
    onReasonSelected = cancelSelectListener;
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Returns the layout inflated for this row when no other layout is set.
    return com.zenvarel.R.layout.epoxy_item_reasons;
  }

  @Override
  public ReasonsEpoxyItem2 id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReasonsEpoxyItem2 id(CharSequence key) {
    super.id(key);
    return this;
  }
}
