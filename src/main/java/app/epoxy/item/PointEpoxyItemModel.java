/*
 * Epoxy model for one point history row, bound to the epoxy_item_point layout with a
 * PointHistoryModel.Holder. Its only data field is a PointListDataBean set through item(), which
 * calls onMutation first. addTo records the state that handlePreBind and handlePostBind check.
 * equals and hashCode delegate to the bean, so Epoxy rebinds a row only when the bean's own equals
 * reports a difference.
 */
package app.epoxy.item;

import app.model.response.PointListDataBean;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.zenvarel.R;

public final class PointEpoxyItemModel extends PointHistoryModel implements GeneratedModel<PointHistoryModel.Holder> {
  public PointEpoxyItemModel() {
    super();
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, PointHistoryModel.Holder object, int index) {
    // Throws through Epoxy if the bean was replaced after the model was added. The same happens if
    // a change inside the bean alters its hash.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void handlePostBind(PointHistoryModel.Holder object, int index) {
    // Same check after bind, catching replacements made during the bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void unbind(PointHistoryModel.Holder object) {
    super.unbind(object);
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityStateChanged(int state, PointHistoryModel.Holder object) {
  }

  @Override
  @SuppressWarnings({ "unchecked", "deprecation" })
  public final void onVisibilityChanged(float visibleHeightPercent, float visibleWidthPercent, int visibleHeight, int visibleWidth, PointHistoryModel.Holder object) {
  }

  /**
   * No id is set here, so the caller must give each row a distinct id before adding it.
   */
  public PointEpoxyItemModel item(PointListDataBean item) {
    onMutation();
    this.item = item;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.epoxy_item_point;
  }

  @Override
  public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Must run after super.addTo so the recorded hash covers the item already set.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PointEpoxyItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PointEpoxyItemModel that = (PointEpoxyItemModel) o;
    // A null item matches only a null item; otherwise the bean's equals decides.
    if (item != null ? !item.equals(that.item) : that.item != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Start from the shared base hash; the field is added below.
    int result = HashCodes.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    // The bean's hash is added to the base value; a null item adds 0.
    result = result + (item != null ? item.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PointEpoxyItem_{"
        + "dataBean=" + item
        + "}"
        + super.toString();
  }

  @Override
  public final PointEpoxyItemModel id(long id) {
      // Returns this class's type so an id(long) call can chain with item().
      super.id(id);
      return this;
  }
}
