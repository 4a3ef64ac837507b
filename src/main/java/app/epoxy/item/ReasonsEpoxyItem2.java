package app.epoxy.item;

import com.zenvarel.app.page.delivery_frag.cancel.OrderCancelSelectController.SelectReasonFunction;

import app.model.response.OrderRequestCancelData;

/**
 * Model for one cancel-reason row. Equality covers reasonsBean, the isOpen flag and whether a
 * selection listener is set.
 */
public final class ReasonsEpoxyItem2 extends ReasonsEpoxyItem implements com.airbnb.epoxy.c0_2<ReasonsEpoxyItem.ReasonsItemHolder> {
  @Override
  public void a(ReasonsItemHolder holder, int position) {
    z(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void b(int position, ReasonsItemHolder holder) {
    z(position, "The model was changed during the bind call.");
  }

  @Override
  public void d(com.airbnb.epoxy.q_2 holderFactory) {
    holderFactory.addInternal(this);
    e(holderFactory);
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
    // Null-safe: two nulls match, but null against non-null does not.
    if (reasonsBean != null ? !reasonsBean.equals(that.reasonsBean) : that.reasonsBean != null) {
      return false;
    }
    // Toggling isOpen alone makes two otherwise identical models differ.
    if (isOpen != that.isOpen) {
      return false;
    }
    // Only the listener's presence counts, so swapping one listener for another keeps the models
    // equal.
    if ((onReasonSelected == null) != (that.onReasonSelected == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The base is super.hashCode() * 31^5. reasonsBean's hash is added, then isOpen and listener
    // presence are each folded in as 31 * result + 1 or 0.
    int result = ModelHelpers.hashCombine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    result = result + (reasonsBean != null ? reasonsBean.hashCode() : 0);
    result = 31 * result + (isOpen ? 1 : 0);
    result = 31 * result + (onReasonSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ReasonsEpoxyItem_{"
        + "reasonsBean=" + reasonsBean
        + ", isOpen=" + isOpen
        + "}"
        + super.toString();
  }

  @Override
  public void x(int position, ReasonsItemHolder object) {
  }

  @Override
  public void y(ReasonsItemHolder holder) {
    super.y(holder);
  }

  @Override
  public void w(float percentVisibleHeight, float percentVisibleWidth, int screenLeft, int screenTop,
      ReasonsItemHolder holder) {
  }

  public ReasonsEpoxyItem2 setReasonsData(OrderRequestCancelData.DataBean.ReasonsBean reasonsData) {
    t();
    reasonsBean = reasonsData;
    return this;
  }

  public ReasonsEpoxyItem2 setOpen(boolean isOpen) {
    t();
    this.isOpen = isOpen;
    return this;
  }

  public ReasonsEpoxyItem2 setCancelSelectListener(SelectReasonFunction cancelSelectListener) {
    t();
    // The parameter cancelSelectListener is stored in onReasonSelected.
    onReasonSelected = cancelSelectListener;
    return this;
  }

  @Override
  public void E(ReasonsItemHolder holder) {
  }

  @Override
  public int n() {
    return com.zenvarel.R.layout.epoxy_item_reasons;
  }

  @Override
  public void q(long id) {
    super.q(id);
  }
}
